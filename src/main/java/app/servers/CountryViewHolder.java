/*
 * Holds the views of one country row for a RecyclerView; the constructor assigns none of the
 * fields, so each stays null until the adapter sets it.
 */
package app.servers;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CountryViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public ImageView flagIcon;
    public ImageView proIcon;
    public LinearLayout expandLayout;
    public TextView nameText;
    public TextView pingText;
    public TextView countText;
    public TextView freeCountText;
    public TextView proCountText;
    public ImageView arrowIcon;

    public CountryViewHolder(View itemView) {
        super(itemView);
    }
}
