/*
 * Reacts to FilterFragment's select-all checkbox by adding every listed app to the adapter's
 * filter collection or clearing it. It then switches the label, redraws the whole list and sets
 * canSave before refreshing the save state.
 */
package com.example.tap2free.feature.filter;

import com.example.tap2free.R;

import android.content.pm.ApplicationInfo;
import android.widget.CompoundButton;

import java.util.ArrayList;

public final class SelectAllListener implements CompoundButton.OnCheckedChangeListener {
    public final FilterFragment fragment;

    public SelectAllListener(FilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton cb, boolean checked) {
        FilterFragment fragment = this.fragment;
        if (checked) {
            fragment.tvSelectText.setText(fragment.getResources().getString(R.string.unselect_all));
            FilterListAdapter adapter = fragment.adapter;
            // Adds the package name of every entry in adapter.apps to the filter; the rows then
            // show as checked on rebind because onBindViewHolder reads this collection.
            for (ApplicationInfo resolveInfo : (ArrayList<ApplicationInfo>) adapter.apps) {
                adapter.filter.getApps().add(resolveInfo.packageName);
            }
            adapter.notifyDataSetChanged();
        } else {
            fragment.tvSelectText.setText(fragment.getResources().getString(R.string.select_all));
            FilterListAdapter adapter = fragment.adapter;
            // Unchecking empties the whole collection, including any packages that aren't in apps.
            adapter.filter.getApps().clear();
            adapter.notifyDataSetChanged();
        }
        fragment.canSave = true;
        fragment.updateSaveState();
    }
}
