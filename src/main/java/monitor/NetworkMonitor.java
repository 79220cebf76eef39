/*
 * Pairs a receiver with the CONNECTIVITY_ACTION filter. The constructor only builds them and does
 * not use context; registering is left to callers, and listener stays null until set.
 */
package monitor;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import receivers.StateChangeReceiver;

/**
 * Watches the network: its receiver, registered for connectivity changes, runs listener on each.
 */
public final class NetworkMonitor {
    public final StateChangeReceiver receiver;
    public final IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    public Runnable listener;

    public NetworkMonitor(Context context) {
        this.receiver = new StateChangeReceiver(this);
    }
}
