/*
 * Routes AndroidX back presses to the subclass's onBack; the enabled flag decides whether presses
 * reach it at all.
 */
package core;

import androidx.activity.OnBackPressedCallback;

/**
 * AndroidX's back-press callback as the app implements it: onBack handles the press.
 */
public abstract class BackCallback extends OnBackPressedCallback {

    public BackCallback(boolean enabled) {
        super(enabled);
    }

    public abstract void onBack();

    @Override
    public final void handleOnBackPressed() {
        onBack();
    }
}
