/*
 * Zeroes the stored remaining time when a session expires.
 */
package session;

import android.content.Context;

/**
 * Ends a session whose time ran out: the time left is stored as used up.
 */
public final class SessionControl {

    public static void onTimeExpired(Context context) {
        // key_time_save_time is left as it was.
        context.getSharedPreferences("preference_setting", 0).edit().putLong("key_left_time", 0L).apply();
    }
}
