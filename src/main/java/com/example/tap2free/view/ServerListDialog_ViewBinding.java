/*
 * Looks up the required RecyclerView in the source view by id and type; the field name "rv" is
 * used in the lookup's failure message. unbind throws IllegalStateException saying the bindings
 * are already cleared.
 */
package com.example.tap2free.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.example.tap2free.R;

import butterknife.internal.Utils;

public class ServerListDialog_ViewBinding implements Unbinder {

    public ServerListDialog_ViewBinding(ServerListDialog target, View source) {
        RecyclerView rv = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        throw null;
    }

    @Override
    public final void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
