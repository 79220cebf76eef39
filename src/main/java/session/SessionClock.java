/*
 * Saves each remaining-time tick and then passes it on.
 */
package session;

import com.example.tap2free.App;

import vpnstatus.VpnStatus;

/**
 * The VPN session's clock: each tick stores the time left (key_left_time, with the time it was
 * saved) for the next connect and hands it to the status listeners.
 */
public final class SessionClock {

    public static void update(long timeLeft) {
        // Both keys go into one edit so they are saved together; apply writes asynchronously, and
        // the listeners are updated only after the write is queued.
        App.instance.getSharedPreferences("preference_setting", 0).edit()
                .putLong("key_left_time", timeLeft)
                .putLong("key_time_save_time", System.currentTimeMillis())
                .apply();
        VpnStatus.updateTime(timeLeft);
    }
}
