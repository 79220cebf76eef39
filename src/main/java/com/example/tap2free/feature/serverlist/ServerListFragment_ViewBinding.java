/*
 * Fills the fragment's view fields from the source view and wires one click target, and unbind
 * undoes both. Construction must happen before any code reads those fields. unbind can succeed
 * only once, and afterwards the fields are null again.
 */
package com.example.tap2free.feature.serverlist;

import app.servers.ButtonActionListener;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tap2free.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binds the fragment's views by id and routes clicks on the c_to_fp view to
 * onGetProAccountButtonClick through ButtonActionListener.
 */
public class ServerListFragment_ViewBinding implements Unbinder {

    public ServerListFragment target;

    /**
     * Kept only so that unbind can remove the click listener from this view.
     */
    public View proAccountView;

    public ServerListFragment_ViewBinding(ServerListFragment target, View source) {
        this.target = target;
        // Every lookup is required and throws if the id is absent or has another type. The source
        // view must therefore contain all of these ids, and the quoted text names the field in the
        // error.
        target.rv = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.pb = (ProgressBar) Utils.castView(Utils.findRequiredView(source, R.id.pb, "field 'pb'"), R.id.pb, "field 'pb'", ProgressBar.class);
        target.tietSearch = (TextInputEditText) Utils.castView(Utils.findRequiredView(source, R.id.tiet_search, "field 'tietSearch'"), R.id.tiet_search, "field 'tietSearch'", TextInputEditText.class);
        target.ibBack = (ImageButton) Utils.castView(Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack'"), R.id.ib_back, "field 'ibBack'", ImageButton.class);
        target.cgFilters = (ChipGroup) Utils.castView(Utils.findRequiredView(source, R.id.cg_filters, "field 'cgFilters'"), R.id.cg_filters, "field 'cgFilters'", ChipGroup.class);
        target.tvTitle = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The quoted description names the click method in the error thrown when c_to_fp is
        // absent.
        View view = Utils.findRequiredView(source, R.id.c_to_fp, "method 'onGetProAccountButtonClick'");
        this.proAccountView = view;
        view.setOnClickListener(new ButtonActionListener(target, 0));
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        ServerListFragment serverListFragment = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (serverListFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        serverListFragment.rv = null;
        serverListFragment.pb = null;
        serverListFragment.tietSearch = null;
        serverListFragment.ibBack = null;
        serverListFragment.cgFilters = null;
        serverListFragment.tvTitle = null;
        // The listener is removed before the reference is dropped, so later clicks on that view no
        // longer reach the fragment.
        this.proAccountView.setOnClickListener(null);
        this.proAccountView = null;
    }
}
