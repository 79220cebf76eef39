/*
 * Wraps a KeyValueDao for callers; their notifyChanged calls after a put do nothing here.
 */
package keyvalue;

import entries.KeyValueDao;

/**
 * The key-value store over its entries; writers call notifyChanged after a put.
 */
public final class KeyValueStore {
    public final KeyValueDao dao;

    public KeyValueStore(KeyValueDao dao) {
        this.dao = dao;
    }

    // No store listener is registered in this app; the SharedPreferences behind the dao notify
    // their own listeners on each write.
    public final void notifyChanged(String key) {
    }
}
