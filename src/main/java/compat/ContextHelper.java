package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/**
 * AndroidX's ContextCompat for the proxy service: a receiver only the given permission's holders
 * reach, and a start as a foreground service.
 */
public final class ContextHelper {
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission) {
        return ContextCompat.registerReceiver(context, receiver, filter, permission, null, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public static void startForegroundService(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }
}
