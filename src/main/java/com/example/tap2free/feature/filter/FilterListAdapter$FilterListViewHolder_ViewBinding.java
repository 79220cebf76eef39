/*
 * Copies a filter-list row's checkbox, icon and name views into its view holder and clears them
 * again on unbind. Each lookup fails at once, with an exception naming the field, if the row
 * layout lacks the id or the view has a different type.
 */
package com.example.tap2free.feature.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tap2free.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public class FilterListAdapter$FilterListViewHolder_ViewBinding implements Unbinder {
    public FilterListAdapter$FilterListViewHolder target;

    public FilterListAdapter$FilterListViewHolder_ViewBinding(FilterListAdapter$FilterListViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one call; the other two fields do
        // the same in two steps.
        target.cbSelected = Utils.findRequiredViewAsType(source, R.id.cbSelected, "field 'cbSelected'", MaterialCheckBox.class);
        target.ivIcon = Utils.castView(Utils.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'"), R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'", TextView.class);
    }

    @Override
    public final void unbind() {
        FilterListAdapter$FilterListViewHolder target = this.target;
        // target is cleared before the fields, so any call after the first finds null here and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbSelected = null;
        target.ivIcon = null;
        target.tvName = null;
    }
}
