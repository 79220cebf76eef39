/*
 * Holds the views of one server row for a RecyclerView; the constructor only passes itemView up,
 * leaving every field null until it is assigned elsewhere.
 */
package app.servers;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ServerViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public ImageView flagIcon;
    public TextView titleText;
    public TextView subtitleText;
    public ImageView arrowIcon;
    public ImageView expandIcon;
    public ImageView statusIcon;
    public ImageView signalIcon;

    public ServerViewHolder(View itemView) {
        super(itemView);
    }
}
