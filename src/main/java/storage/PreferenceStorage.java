/*
 * Owns the one static key-value store over the "public_store" file and answers the direct-boot
 * question from it.
 */
package storage;

import entries.KeyValueEntry;
import entries.KeyValueDao;
import keyvalue.KeyValueStore;

/**
 * The proxy's public key-value store (profileId, assetUpdateTime, ...), kept in device storage.
 */
public final class PreferenceStorage {
    /**
     * Also the file name ProcessSetup moves into device-protected storage.
     */
    public static final String FILE = "public_store";
    public static final KeyValueStore store = new KeyValueStore(new KeyValueDao());

    /**
     * Whether the proxy may start before the user unlocks the device: only when the boolean
     * (type 1) entry "directBootAware" is stored true.
     */
    public static boolean isAvailable() {
        KeyValueEntry entry = store.dao.get("directBootAware");
        // Uses the same boolean encoding as DataStore: absent, non-boolean or a zero first byte
        // means false.
        return entry != null && entry.valueType == 1 && entry.value[0] != 0;
    }
}
