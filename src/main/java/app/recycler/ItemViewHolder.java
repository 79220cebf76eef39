package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView row holder whose views the adapter assigns after construction.
 */
public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
