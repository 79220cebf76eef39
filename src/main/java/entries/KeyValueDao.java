/*
 * Keeps the key-value entries in the PreferenceStorage.FILE shared preferences of ProxyCore's
 * device storage: put encodes an entry into one string, and get splits that string and decodes it
 * back.
 */
package entries;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import core.ProxyCore;
import storage.PreferenceStorage;

/**
 * Reads and writes the store's entries, each kept as "valueType:Base64(value)" under its key.
 */
public final class KeyValueDao {
    public final KeyValueEntry get(String key) {
        String raw = prefs().getString(key, null);
        if (raw == null) {
            return null;
        }
        // Base64 never contains ':', so the first colon always separates the type from the value;
        // a stored string with no colon makes substring throw.
        int split = raw.indexOf(':');
        KeyValueEntry entry = new KeyValueEntry();
        entry.key = key;
        entry.valueType = Integer.parseInt(raw.substring(0, split));
        entry.value = Base64.decode(raw.substring(split + 1), Base64.NO_WRAP);
        return entry;
    }

    public final void put(KeyValueEntry entry) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        // For valueType 4 and the long 1, the stored string is "4:AAAAAAAAAAE=".
        prefs().edit().putString(entry.key, entry.valueType + ":" + Base64.encodeToString(entry.value, Base64.NO_WRAP)).apply();
    }

    private static SharedPreferences prefs() {
        return ProxyCore.getDeviceStorage().getSharedPreferences(PreferenceStorage.FILE, Context.MODE_PRIVATE);
    }
}
