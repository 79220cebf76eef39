/*
 * Two start-up tasks under one Runnable. target is a SplashActivity for kind 0 and the App for
 * every other kind, and a mismatched pair throws ClassCastException when run.
 */
package app.glue;

import com.example.tap2free.App;
import com.example.tap2free.feature.splash.SplashActivity;
import com.google.android.gms.ads.MobileAds;

import java.util.Locale;

import app.ads.AdMobInitListener;

/**
 * kind 0 shows the splash screen's progress; 24 starts the ads SDK for the app, which then loads
 * the first interstitial.
 */
public final class SplashRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SplashRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SplashActivity activity = (SplashActivity) this.target;
                // A null progressText skips the update. Progress 48 shows as "48%", with the
                // digits formatted for the default locale.
                if (activity.progressText != null) {
                    activity.progressText.setText(String.format(Locale.getDefault(), "%d%%", activity.progress));
                }
                return;
            default:
                MobileAds.initialize((App) this.target, new AdMobInitListener());
                return;
        }
    }
}
