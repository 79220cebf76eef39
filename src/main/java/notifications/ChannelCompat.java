/*
 * Static helpers split into create, configure and finish steps for each channel. Each channel uses
 * its id as both its id and its visible name; registering the channels is left to the caller.
 */
package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;

/**
 * Builds the app's two notification channels (API 26+): a quiet background channel without
 * lights and a connection-status channel with blue lights.
 */
public final class ChannelCompat {
    public static NotificationChannel newPrimaryChannel(String id) {
        // IMPORTANCE_MIN gives no sound and no status-bar icon.
        return new NotificationChannel(id, id, NotificationManager.IMPORTANCE_MIN);
    }

    public static void configurePrimary(NotificationChannel channel) {
        channel.enableLights(false);
    }

    public static void finishPrimary(NotificationChannel channel) {
        channel.setLightColor(Color.DKGRAY);
    }

    public static NotificationChannel newSecondaryChannel(String id) {
        // IMPORTANCE_LOW shows the notification in the status bar and shade, without sound.
        return new NotificationChannel(id, id, NotificationManager.IMPORTANCE_LOW);
    }

    public static void configureSecondary(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void finishSecondary(NotificationChannel channel) {
        channel.setLightColor(Color.BLUE);
    }
}
