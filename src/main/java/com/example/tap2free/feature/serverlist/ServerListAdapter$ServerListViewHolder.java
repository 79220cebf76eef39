package com.example.tap2free.feature.serverlist;

import F0.c0_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

class ServerListAdapter$ServerListViewHolder extends c0_2 {

    @BindView
    ImageView ivFlag;

    @BindView
    ImageView ivStatus;

    @BindView
    ImageView ivSignal;

    @BindView
    TextView tvName;

    @BindView
    TextView tvPing;

    @BindView
    LinearLayout llContainer;



    public ServerListAdapter$ServerListViewHolder(View itemView) {
        super(itemView);
    }
}
