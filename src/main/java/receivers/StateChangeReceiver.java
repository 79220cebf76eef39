package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import monitor.SettingsHolder;

/**
 * Connectivity receiver of a SettingsHolder: each change runs the holder's listener.
 */
public final class StateChangeReceiver extends BroadcastReceiver {
    public final SettingsHolder holder;

    public StateChangeReceiver(SettingsHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (holder.listener != null) {
            holder.listener.run();
        }
    }
}
