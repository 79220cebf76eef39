/*
 * Handles a dialog button according to kind. Kind 1 opens the store listing for this app's own
 * package name and returns early, so that dialog stays open. Every other kind dismisses the
 * dialog.
 */
package app.navigation;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.example.tap2free.feature.navigation.NavigationActivity;

/**
 * Buttons of the navigation host's dialogs: kind 0 closes an error dialog, kind 1 opens the app's
 * store page for the required update.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final NavigationActivity activity;
    public final int kind;

    public DialogButtonListener(NavigationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            return;
        }
        dialog.dismiss();
    }
}
