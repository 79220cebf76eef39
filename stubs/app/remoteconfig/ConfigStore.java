// Stand-in for Firebase Remote Config's metadata store (not served): fetch settings and fetch status.
package app.remoteconfig;

import android.content.SharedPreferences;

import java.util.Date;

public final class ConfigStore {
    // No real-time back-off pending.
    public static final Date PENDING = new Date(-1L);

    public final Object lock = new Object();
    public final SharedPreferences prefs;

    public ConfigStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void recordFailure() {
        synchronized (this.lock) {
            this.prefs.edit().putInt("last_fetch_status", 1).apply();
        }
    }

    public void recordThrottled() {
        synchronized (this.lock) {
            this.prefs.edit().putInt("last_fetch_status", 2).apply();
        }
    }

    public void set(int failedStreams, Date backoffEnd) {
        synchronized (this.lock) {
            this.prefs.edit().putInt("num_failed_realtime_streams", failedStreams)
                    .putLong("realtime_backoff_end_time_in_millis", backoffEnd.getTime()).apply();
        }
    }
}
