/*
 * Handles clicks on the checkboxes and rows of FilterListAdapter. It keeps the adapter's
 * FilteredApps collection in step with the checkbox, then sets the FilterFragment's canSave and
 * refreshes its save state through the adapter's SelectionCallback. The mode fixed at construction
 * chooses the path, and holder and appInfo are the row and the app at bind time.
 */
package com.example.tap2free.feature.filter;

import android.content.pm.ApplicationInfo;
import android.view.View;

import com.example.tap2free.data.pojo.FilteredApps;

import selection.SelectionCallback;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final FilterListAdapter adapter;
    public final FilterListAdapter$FilterListViewHolder holder;
    public final ApplicationInfo appInfo;

    public ItemClickListener(FilterListAdapter adapter, FilterListAdapter$FilterListViewHolder holder, ApplicationInfo appInfo, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
        this.appInfo = appInfo;
    }

    @Override
    public final void onClick(View v) {
        // mode 0: the checkbox itself was clicked, otherwise the whole row was clicked
        switch (this.mode) {
            // A checkbox click arrives after the box has already toggled itself, so its new state
            // decides whether the package is added or removed.
            case 0: {
                boolean checked = holder.cbSelected.isChecked();
                ApplicationInfo appInfo = this.appInfo;
                FilteredApps filter = adapter.filter;
                if (checked) {
                    filter.getApps().add(appInfo.packageName);
                } else {
                    filter.getApps().remove(appInfo.packageName);
                }
                SelectionCallback fragmentRef = adapter.fragmentRef;
                // With no fragmentRef the selection still changes, but the fragment's canSave and
                // save state are left as they were.
                if (fragmentRef != null) {
                    FilterFragment fragment = fragmentRef.fragment;
                    fragment.canSave = true;
                    fragment.updateSaveState();
                }
                break;
            }
            // A click on the row doesn't toggle the checkbox, so this path flips it by hand: a
            // checked box becomes unchecked and its package is removed, and an unchecked box
            // becomes checked and its package is added.
            default: {
                FilterListAdapter$FilterListViewHolder viewHolder = holder;
                boolean checked = viewHolder.cbSelected.isChecked();
                ApplicationInfo appInfo = this.appInfo;
                FilteredApps filter = adapter.filter;
                if (checked) {
                    viewHolder.cbSelected.setChecked(false);
                    filter.getApps().remove(appInfo.packageName);
                } else {
                    viewHolder.cbSelected.setChecked(true);
                    filter.getApps().add(appInfo.packageName);
                }
                SelectionCallback fragmentRef = adapter.fragmentRef;
                if (fragmentRef != null) {
                    FilterFragment fragment = fragmentRef.fragment;
                    fragment.canSave = true;
                    fragment.updateSaveState();
                }
                break;
            }
        }
    }
}
