/*
 * Reads the proxy's auto-connect flag from its shared key-value store.
 */
package preference;

import entries.KeyValueEntry;
import storage.PreferenceStorage;

/**
 * The proxy's settings in its public key-value store.
 */
public final class DataStore {
    /**
     * Whether the proxy starts again after a reboot: the boolean (type 1) entry "isAutoConnect".
     */
    public static boolean isBootEnabled() {
        KeyValueEntry entry = PreferenceStorage.store.dao.get("isAutoConnect");
        // A missing key, an entry of another type or a zero first byte all read as false.
        return entry != null && entry.valueType == 1 && entry.value[0] != 0;
    }
}
