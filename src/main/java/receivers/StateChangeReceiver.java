/*
 * Runs the owning NetworkMonitor's current listener on each received broadcast.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import monitor.NetworkMonitor;

/**
 * Connectivity receiver of a NetworkMonitor: each change runs the holder's listener.
 */
public final class StateChangeReceiver extends BroadcastReceiver {
    public final NetworkMonitor holder;

    public StateChangeReceiver(NetworkMonitor holder) {
        this.holder = holder;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The listener is read on every broadcast, so it may change after registration; while it
        // is null, the broadcast is ignored.
        if (holder.listener != null) {
            holder.listener.run();
        }
    }
}
