package com.example.tap2free.feature.serverlist;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.vpn.util.DeviceUtils;

/**
 * Handles keyboard actions from the search field.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final ServerListFragment fragment;

    public SearchEditorActionListener(ServerListFragment f) {
        this.fragment = f;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
        ServerListFragment f = this.fragment;
        f.getClass();
        // With no key event, action 6 hides the keyboard, and clears focus except on television.
        // Actions 5 and 2 are consumed and do nothing. Others are not handled.
        if (keyEvent == null) {
            if (i == 6) {
                if (!DeviceUtils.isTelevision(f.requireContext())) {
                    f.tietSearch.clearFocus();
                }
                ((InputMethodManager) f.requireContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
            } else if (i != 5 && i != 2) {
                return false;
            }
            return true;
        }
        // With a key event, only action id 0 is consumed.
        if (i != 0) {
            return false;
        }
        keyEvent.getAction();
        return true;
    }
}
