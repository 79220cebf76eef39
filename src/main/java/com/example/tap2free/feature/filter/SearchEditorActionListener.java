/*
 * Handles editor actions from FilterFragment's search field. A soft-keyboard action arrives with a
 * null event: Done hides the keyboard and, except on a television, clears the field's focus; Next
 * and Go are consumed with no other effect; any other action returns false and falls to the
 * default handling. A key event is consumed only when its action id is unspecified.
 */
package com.example.tap2free.feature.filter;

import app.vpn.util.DeviceUtils;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final FilterFragment fragment;

    public SearchEditorActionListener(FilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        FilterFragment fragment = this.fragment;
        if (event == null) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // On a television the field keeps focus; the keyboard is hidden in both cases.
                if (!DeviceUtils.isTelevision(fragment.requireContext())) {
                    fragment.etSearch.clearFocus();
                }
                InputMethodManager imm = (InputMethodManager) fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } else if (actionId != EditorInfo.IME_ACTION_NEXT && actionId != EditorInfo.IME_ACTION_GO) {
                return false;
            }
        } else {
            if (actionId != EditorInfo.IME_ACTION_UNSPECIFIED) {
                return false;
            }
            event.getAction();
        }
        // Returning true marks the action as handled, so the default editor behavior doesn't run
        // for it.
        return true;
    }
}
