/*
 * Dispatches a debounced button click to one of three screens by actionType, casting the stored
 * listener to that screen's type.
 */
package app.servers;

import android.view.View;

import com.example.tap2free.feature.filter.FilterFragment;
import com.example.tap2free.feature.navigation.SupportUsDialog;
import com.example.tap2free.feature.serverlist.ServerListFragment;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Runs one screen's button action, picked by actionType. Any value other than 0 or 1 requires
 * listener to be a SupportUsDialog.
 */
public final class ButtonActionListener extends DebouncingOnClickListener {
    public final int actionType;

    public final View.OnCreateContextMenuListener listener;

    @Override
    public final void doClick(View view) {
        // Each cast is checked only when the click arrives: a listener of another screen type
        // throws ClassCastException here, e.g. actionType 1 with a ServerListFragment.
        switch (actionType) {
            case 0:
                ((ServerListFragment) listener).onGetProAccountButtonClick();
                break;
            case 1:
                ((FilterFragment) listener).onSaveClick();
                break;
            default:
                ((SupportUsDialog) listener).onRateUsButtonClick();
                break;
        }
    }

    public ButtonActionListener(View.OnCreateContextMenuListener listener, int actionType) {
        this.actionType = actionType;
        this.listener = listener;
    }
}
