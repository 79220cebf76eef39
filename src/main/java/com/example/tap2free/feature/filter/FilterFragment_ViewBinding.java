/*
 * Copies the FilterFragment's views from an inflated layout into its fields and puts a click
 * listener on the save button; unbind reverses this. The constructor finds each required view by
 * id and casts it to the field's type, so a missing id or a wrong type fails at bind time with an
 * exception naming the field. unbind may run only once: it clears target first, so a second call
 * throws, and then it nulls every view field and removes the save listener kept in saveView.
 */
package com.example.tap2free.feature.filter;

import app.servers.ButtonActionListener;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tap2free.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

public class FilterFragment_ViewBinding implements Unbinder {
    public FilterFragment target;

    /**
     * Holds the save button separately from target.save so that unbind can still remove its click
     * listener after the field has been nulled.
     */
    public View saveView;

    public FilterFragment_ViewBinding(final FilterFragment target, View source) {
        this.target = target;

        target.tvAppsCount = Utils.findRequiredViewAsType(source, R.id.tvAppsCount, "field 'tvAppsCount'", TextView.class);
        target.tvSelectText = Utils.castView(Utils.findRequiredView(source, R.id.tvSelectText, "field 'tvSelectText'"), R.id.tvSelectText, "field 'tvSelectText'", TextView.class);
        target.cbSelectAll = Utils.castView(Utils.findRequiredView(source, R.id.cbSelectAll, "field 'cbSelectAll'"), R.id.cbSelectAll, "field 'cbSelectAll'", MaterialCheckBox.class);
        target.rv = Utils.castView(Utils.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'", RecyclerView.class);
        View view;
        // The save button is looked up as a plain View first, because the same reference is both
        // cast into target.save and given the click listener.
        view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onSaveClick'");
        target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
        saveView = view;
        // The listener gets the fragment and the value 1; unbind sets the button's listener back
        // to null.
        view.setOnClickListener(new ButtonActionListener(target, 1));
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.etSearch = Utils.castView(Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch'"), R.id.etSearch, "field 'etSearch'", TextInputEditText.class);
        target.ibBack = Utils.castView(Utils.findRequiredView(source, R.id.ibBack, "field 'ibBack'"), R.id.ibBack, "field 'ibBack'", ImageButton.class);
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    public final void unbind() {
        FilterFragment target = this.target;
        // Because target is nulled right after this check, a second unbind always reaches this
        // throw instead of touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAppsCount = null;
        target.tvSelectText = null;
        target.cbSelectAll = null;
        target.rv = null;
        target.save = null;
        target.progressBar = null;
        target.etSearch = null;
        target.ibBack = null;
        target.tvTitle = null;

        // This runs after all the fields are cleared; it uses the button reference kept in
        // saveView, which target.save no longer holds.
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
