/*
 * Computes one of three values from ProxyCore.app on demand, chosen by kind; ProxyCore wraps kinds
 * 1 and 2 in lazies.
 */
package core;

import android.app.PendingIntent;
import android.content.pm.PackageManager;
import android.os.UserManager;

import com.example.tap2free.App;

import kotlin.jvm.functions.Function0;

/**
 * The proxy core's lazily computed values; kind picks which: 1 the user manager, 2 the app's
 * package info, any other the intent that opens the app from the proxy's notification.
 */
public final class CoreValueFactory implements Function0<Object> {
    public final int kind;

    public CoreValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        App app = ProxyCore.app;
        switch (this.kind) {
            case 1:
                return app.getSystemService(UserManager.class);
            case 2:
                try {
                    return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    // The app's own package should always be found, so the checked exception is
                    // turned into an unchecked one.
                    throw new IllegalStateException(e);
                }
            default:
                // Request code 0 and the immutable flag, which targets from API 31 require, make
                // repeated calls return the same pending intent.
                return PendingIntent.getActivity(app, 0,
                        app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        }
    }
}
