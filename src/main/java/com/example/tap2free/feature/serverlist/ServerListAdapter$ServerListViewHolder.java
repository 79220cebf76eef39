/*
 * Holds the views of one server row. Its fields start null and are filled only when
 * ButterKnife.bind runs in ServerListAdapter.onCreateViewHolder, so onBindViewHolder can use them
 * only after that call.
 */
package com.example.tap2free.feature.serverlist;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.tap2free.R;

class ServerListAdapter$ServerListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_flag)
    ImageView ivFlag;

    @BindView(R.id.iv_status)
    ImageView ivStatus;

    @BindView(R.id.iv_signal)
    ImageView ivSignal;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_ping)
    TextView tvPing;

    @BindView(R.id.ll_container)
    LinearLayout llContainer;



    public ServerListAdapter$ServerListViewHolder(View itemView) {
        super(itemView);
    }
}
