/*
 * Builds a confirm/cancel dialog once at construction and shows it on demand; only the positive
 * button runs the supplied action.
 */
package rewards;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.example.tap2free.R;

/**
 * Asks before the rewarded ad that adds an hour; confirming runs the given action.
 */
public final class RewardDialog {
    public final AlertDialog dialog;

    public RewardDialog(Activity activity, Runnable onConfirm) {
        // Cancel has no listener, so it only dismisses; every show call reuses this same dialog.
        this.dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.add_one_hour)
                .setPositiveButton(R.string.ok, (d, which) -> onConfirm.run())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public final void show() {
        dialog.show();
    }
}
