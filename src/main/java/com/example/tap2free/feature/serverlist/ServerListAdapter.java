/*
 * Shows a flat list of servers in a RecyclerView, one inflated item_row per server. Each row has a
 * flag loaded with Picasso, a name, a ping label that may be hidden, a signal icon and a status
 * icon. ServerListFragment fills and orders the servers list and then notifies this adapter, which
 * only reads it. Each bind attaches a new ClickHandler built from the adapter and that row's
 * server.
 */
package com.example.tap2free.feature.serverlist;

import app.servers.ClickHandler;
import app.servers.ServerFilterCallback;

import app.vpn.util.DeviceUtils;

import com.squareup.picasso.Picasso;

import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.tap2free.R;
import com.example.tap2free.data.pojo.Server;
import com.example.tap2free.data.pojo.Status;

import java.util.ArrayList;

public final class ServerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ServerFilterCallback clickListener;
    /**
     * Raw list of Server objects. ServerListFragment.updateServers clears it, refills it and may
     * sort it before calling notifyDataSetChanged.
     */
    public final ArrayList servers = new ArrayList();
    /**
     * Both flags are fixed at construction. updateServers sorts by ping only when showPing and
     * sortByPing are both true.
     */
    public final boolean showPing;
    public final boolean sortByPing;

    public ServerListAdapter(ServerFilterCallback clickListener, boolean showPing, boolean sortByPing, Server selectedServer) {
        this.clickListener = clickListener;
        this.showPing = showPing;
        this.sortByPing = sortByPing;
        if (selectedServer != null) {
            selectedServer.getIp();
        }
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        return this.servers.size();
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder creates this holder type for every view type.
        ServerListAdapter$ServerListViewHolder viewHolder = (ServerListAdapter$ServerListViewHolder) holder;
        Server server = (Server) this.servers.get(position);
        Picasso.get().load(server.getFlagUrl()).into(viewHolder.ivFlag);
        viewHolder.tvName.setText(server.getName());
        TextView tvPing = viewHolder.tvPing;
        // The ping is cast to int before it becomes text, so any fractional part is dropped from
        // the label.
        String ping = ((int) server.getPing()) + "";
        boolean visible = this.showPing;
        // The text is set even when the view is hidden.
        tvPing.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvPing.setText(ping + "ms");
        DeviceUtils.setSignalIcon(viewHolder.ivSignal, server.getSignal());
        ImageView imageView = viewHolder.ivStatus;
        Status status = server.getStatus();
        int iconRes;
        // PERSONAL and PRO have their own icons. Every other status falls back to the free icon.
        switch (status) {
            case PERSONAL:
                iconRes = R.drawable.ic_lock;
                break;
            case PRO:
                iconRes = R.drawable.ic_plus;
                break;
            default:
                iconRes = R.drawable.ic_free;
                break;
        }
        imageView.setImageResource(iconRes);
        // A new listener is set on every bind and replaces the one left by the row's previous
        // server, so a recycled row never reports a stale server.
        ClickHandler clickHandler = new ClickHandler(0, this, server);
        viewHolder.itemView.setOnClickListener(clickHandler);
        viewHolder.ivStatus.setVisibility(View.VISIBLE);
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false);
        ServerListAdapter$ServerListViewHolder holder = new ServerListAdapter$ServerListViewHolder(view);
        // This fills the holder's view fields. Without it, onBindViewHolder would work with null
        // views.
        ButterKnife.bind(holder, view);
        return holder;
    }
}
