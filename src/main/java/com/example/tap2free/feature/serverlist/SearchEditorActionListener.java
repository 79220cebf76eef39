package com.example.tap2free.feature.serverlist;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.vpn.util.DeviceUtils;

/**
 * Handles keyboard actions from the search field.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final ServerListFragment fragment;

    public SearchEditorActionListener(ServerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        ServerListFragment fragment = this.fragment;
        fragment.getClass();
        // With no key event, Done hides the keyboard, and clears focus except on television.
        // Next and Go are consumed and do nothing. Others are not handled.
        if (event == null) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (!DeviceUtils.isTelevision(fragment.requireContext())) {
                    fragment.tietSearch.clearFocus();
                }
                ((InputMethodManager) fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
            } else if (actionId != EditorInfo.IME_ACTION_NEXT && actionId != EditorInfo.IME_ACTION_GO) {
                return false;
            }
            return true;
        }
        // With a key event, only an unspecified action is consumed.
        if (actionId != EditorInfo.IME_ACTION_UNSPECIFIED) {
            return false;
        }
        event.getAction();
        return true;
    }
}
