/*
 * Sends the system back press on the purchase screen to the fragment's own back-button handler.
 */
package removead;

import androidx.activity.OnBackPressedCallback;

import com.example.tap2free.feature.removead.RemoveAdFragment;

/**
 * Back press on the purchase screen; kind 0 leaves it as its back button does.
 */
public final class RemoveAdBackCallback extends OnBackPressedCallback {
    public final RemoveAdFragment fragment;

    public RemoveAdBackCallback(RemoveAdFragment removeAdFragment, int kind) {
        // Enabled from the start, so once added to a dispatcher it takes every back press until
        // disabled or removed.
        super(true);
        this.fragment = removeAdFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        fragment.onBackButtonClick();
    }
}
