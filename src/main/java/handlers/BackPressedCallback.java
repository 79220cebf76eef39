/*
 * Handles back presses on drawer fragments. handleOnBackPressed reads the back listener of the
 * fragment's concrete class, chosen by kind, and asks it, as a NavigationActivity, to pop its back
 * stack.
 */
package handlers;

import androidx.activity.OnBackPressedCallback;

import app.base.BaseFragment;

import com.example.tap2free.feature.faq.FaqFragment;
import com.example.tap2free.feature.filter.FilterFragment;
import com.example.tap2free.feature.navigation.NavigationActivity;
import com.example.tap2free.feature.serverlist.ServerListFragment;

import settings.SettingsFragment;

/**
 * Back press on a drawer screen: returns to the previous screen through the host activity. kind 1
 * is the server list, 2 the settings screen, 3 the FAQ screen and 5 the filter screen.
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final BaseFragment fragment;
    public final int kind;

    public BackPressedCallback(BaseFragment fragment, int kind) {
        // Passing true enables the callback at once, so it takes back presses from the moment it
        // is registered.
        super(true);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        Object listener;
        // The kind must match the fragment's class, or the cast throws ClassCastException; every
        // kind besides 1, 2 and 3 is treated as the filter screen.
        switch (kind) {
            case 1:
                listener = ((ServerListFragment) fragment).backPressListener;
                break;
            case 2:
                listener = ((SettingsFragment) fragment).settingsListener;
                break;
            case 3:
                listener = ((FaqFragment) fragment).listener;
                break;
            default:
                listener = ((FilterFragment) fragment).listener;
                break;
        }
        // With no listener set, the press is still consumed, because an enabled callback keeps the
        // event from reaching other handlers.
        if (listener != null) {
            ((NavigationActivity) listener).popBackStack();
        }
    }
}
