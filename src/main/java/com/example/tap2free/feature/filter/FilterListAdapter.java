/*
 * Lists applications with a checkbox each, backed by apps, a list of ApplicationInfo, and a
 * FilteredApps whose app collection holds the selected package names. onCreateViewHolder inflates
 * a row and binds its views; onBindViewHolder fills in the label, icon and checked state from that
 * collection and attaches two ItemClickListener instances, which edit the collection and notify
 * the fragment through fragmentRef. Other classes, such as SelectAllListener, read and change apps
 * and filter directly.
 */
package com.example.tap2free.feature.filter;

import com.example.tap2free.R;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.example.tap2free.data.pojo.FilteredApps;

import java.util.ArrayList;

import selection.SelectionCallback;

public final class FilterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public SelectionCallback fragmentRef;
        public ArrayList apps;
        public FilteredApps filter;
        public androidx.fragment.app.FragmentActivity context;
        public ArrayList filteredList;

        @Override
        public final int getItemCount() {
            return apps.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FilterListAdapter$FilterListViewHolder viewHolder = (FilterListAdapter$FilterListViewHolder) holder;
            ApplicationInfo appInfo = (ApplicationInfo) apps.get(position);
            // A null entry or a missing host activity returns early, so the recycled row keeps
            // whatever it showed before.
            if (appInfo == null) {
                return;
            }
            androidx.fragment.app.FragmentActivity activityHost = this.context;
            if (activityHost == null) {
                return;
            }
            Context context = activityHost;
            if (context.getPackageManager() != null) {
                String label = String.valueOf(appInfo.loadLabel(context.getPackageManager()));
                // Apps with an empty label are shown by their package name instead.
                if (label.isEmpty()) {
                    label = appInfo.packageName;
                }
                viewHolder.tvName.setText(label);
                viewHolder.ivIcon.setImageDrawable(appInfo.loadIcon(context.getPackageManager()));
                // The tag records which package this checkbox currently belongs to, because rows
                // are reused for other positions.
                viewHolder.cbSelected.setTag(appInfo.packageName);
                viewHolder.cbSelected.setChecked(false);
                viewHolder.cbSelected.setChecked(filter.getApps().contains(appInfo.packageName));
                // New listeners are made on every bind and replace the ones of the row's previous
                // item. Mode 0 is for the checkbox and mode 1 is for the whole row; both hold this
                // appInfo and this holder.
                viewHolder.cbSelected.setOnClickListener(new ItemClickListener(this, viewHolder, appInfo, 0));
                ItemClickListener clickListener = new ItemClickListener(this, viewHolder, appInfo, 1);
                viewHolder.itemView.setOnClickListener(clickListener);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated with the parent only for its layout params and is not attached,
            // as RecyclerView requires.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_app, parent, false);
            FilterListAdapter$FilterListViewHolder viewHolder = new FilterListAdapter$FilterListViewHolder(view);
            ButterKnife.bind(viewHolder, view);
            return viewHolder;
        }
    }
