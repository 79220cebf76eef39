/*
 * Reads app status from the "servers_preference" SharedPreferences file. It exposes a first-launch
 * timestamp, which is recorded on the first read, and a subscription status parsed from a stored
 * string.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.tap2free.data.pojo.Status;

/**
 * Stores app status data: subscription and startup time.
 */
public final class AppStatusStore {

    public final SharedPreferences prefs;

    public AppStatusStore(Context context) {
        this.prefs = context.getSharedPreferences("servers_preference", Context.MODE_PRIVATE);
    }

    public final long getFirstLaunchTime() {
        long time = prefs.getLong("key_first_launch", 0L);
        // A stored 0 means unset, so the first call saves the current time and every later call
        // returns that same value.
        if (time == 0L) {
            time = System.currentTimeMillis();
            Utils.putLong(prefs, "key_first_launch", time);
        }
        return time;
    }

    public final Status getSubscriptionStatus() {
        String status = prefs.getString("key_subscription_status", "");
        // An absent or empty value maps to FREE without reaching Status.fromString.
        if (status.isEmpty()) {
            return Status.FREE;
        }
        return Status.fromString(status);
    }
}
