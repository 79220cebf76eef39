/*
 * Handles the splash screen's no-internet dialog buttons by the kind fixed at construction, acting
 * on the SplashActivity it was built with. The button index the dialog passes in is ignored.
 */
package glue;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.example.tap2free.feature.splash.SplashActivity;

/**
 * Buttons of the splash screen's no-internet dialog: kind 0 opens the network settings, 1 cancels
 * the start-up.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final int kind;

    public DialogClickListener(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                // The splash activity stays open beneath the settings screen, so the user can come
                // back to it.
                this.activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                break;
            default:
                // Every kind other than 0 finishes the activity.
                this.activity.finish();
                break;
        }
    }
}
