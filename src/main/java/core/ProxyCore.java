/*
 * Holds the proxy's process-wide state. app must be set before anything here is used, because
 * every method and lazy value reads it. userManager and packageInfo are computed on first access
 * through CoreValueFactory and then cached.
 */
package core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.example.tap2free.App;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Process-wide state of the proxy core: the app, the intent that opens it, lazily read system
 * services and the device-protected storage the proxy's files live in.
 */
public final class ProxyCore {
    public static App app;
    public static CoreValueFactory openAppIntent;
    /**
     * LazyKt.lazy is synchronized by default, so concurrent first reads compute the value only
     * once.
     */
    public static final Lazy userManager = LazyKt.lazy(new CoreValueFactory(1));
    public static final Lazy packageInfo = LazyKt.lazy(new CoreValueFactory(2));

    /**
     * From API 24 the proxy's files live in device-protected storage, so they can be read before
     * the user unlocks the device.
     */
    public static Context getDeviceStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? app.createDeviceProtectedStorageContext() : app;
    }

    // The proxy service's notification channel exists only from API 26.
    public static void createServiceChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // Calling again with the same id keeps the existing channel and only updates its name.
            manager.createNotificationChannel(new NotificationChannel("service-vpn",
                    app.getApplicationInfo().loadLabel(app.getPackageManager()), NotificationManager.IMPORTANCE_LOW));
        }
    }

    // Nothing to set up before the proxy starts or stops: App.onCreate has readied the app, the
    // store and the channels.
    public static void prepare() {
    }

    // The proxy service closes on this broadcast, sent only to our own package.
    public static void stopService() {
        // No receiver class is named, so every component in this package registered for the action
        // receives it.
        app.sendBroadcast(new Intent("com.github.shadowsocks.CLOSE").setPackage(app.getPackageName()));
    }
}
