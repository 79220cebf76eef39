/*
 * Row holder for a server entry with flag, status and signal icons, name and ping text; its public
 * view fields stay null until the code creating it assigns them.
 */
package app.servers;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ServerRowIconViewHolder extends RecyclerView.ViewHolder {
    public ImageView flagIcon, proIcon, signalIcon;
    public TextView nameView, pingView;

    public LinearLayout container;

    public ServerRowIconViewHolder(@NonNull View itemView) {
        super(itemView);
    }

}
