/*
 * Row holder with name, ping and count text, status and flag icons and a container; the
 * constructor only passes the item view, so each field stays null until assigned.
 */
package app.servers;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ServerRowViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView, pingView, countView;
    public ImageView statusIcon;

    public ImageView flagIcon;


    public LinearLayout container;

    public ServerRowViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
