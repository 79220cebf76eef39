/*
 * Holds the views of one row in the app filter list; ButterKnife fills the three annotated fields
 * when FilterListAdapter.onCreateViewHolder binds it, so they stay null until then.
 */
package com.example.tap2free.feature.filter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.tap2free.R;

import com.google.android.material.checkbox.MaterialCheckBox;

class FilterListAdapter$FilterListViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.cbSelected)
    MaterialCheckBox cbSelected;

    public FilterListAdapter$FilterListViewHolder(View view) {
        super(view);
    }
}
