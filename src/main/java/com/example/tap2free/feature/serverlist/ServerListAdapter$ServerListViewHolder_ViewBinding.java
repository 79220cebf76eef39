/*
 * Looks up each row view of a ServerListAdapter$ServerListViewHolder by id in the source view and
 * assigns it to the matching field. unbind later clears those fields, and it can succeed only once
 * per binding.
 */
package com.example.tap2free.feature.serverlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tap2free.R;

public class ServerListAdapter$ServerListViewHolder_ViewBinding implements Unbinder {

    public ServerListAdapter$ServerListViewHolder target;

    /**
     * Every lookup is required, so the ButterKnife helpers throw if an id is absent or has another
     * view type. The quoted description names the field in that error, and the bound row layout
     * must contain all six ids.
     */
    public ServerListAdapter$ServerListViewHolder_ViewBinding(ServerListAdapter$ServerListViewHolder target, View source) {
        this.target = target;
        target.ivFlag = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
        target.ivStatus = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.iv_status, "field 'ivStatus'"), R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.ivSignal = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.iv_signal, "field 'ivSignal'"), R.id.iv_signal, "field 'ivSignal'", ImageView.class);
        target.tvName = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPing = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tv_ping, "field 'tvPing'"), R.id.tv_ping, "field 'tvPing'", TextView.class);
        target.llContainer = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.ll_container, "field 'llContainer'"), R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        ServerListAdapter$ServerListViewHolder holder = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so this binding no longer refers to the holder, and
        // the nulled fields mark the views as released.
        this.target = null;
        holder.ivFlag = null;
        holder.ivStatus = null;
        holder.ivSignal = null;
        holder.tvName = null;
        holder.tvPing = null;
        holder.llContainer = null;
    }
}
