/*
 * Copies the selected profile id from the preference store into a file that can be read before the
 * device is unlocked.
 */
package boot;

import java.io.File;

import core.ProxyCore;
import entries.KeyValueEntry;
import kotlin.io.FilesKt;
import storage.PreferenceStorage;

/**
 * Keeps the selected proxy profile's id in device-protected storage for a start before unlock.
 */
public final class DirectBootHelper {
    public static final DirectBootHelper INSTANCE = new DirectBootHelper();

    public final void update() {
        KeyValueEntry entry = PreferenceStorage.store.dao.get("profileId");
        File file = new File(ProxyCore.getDeviceStorage().getNoBackupFilesDir(), "directBootProfile");
        // With no selection the file is deleted, so a start before unlock finds no stale profile
        // id.
        if (entry == null) {
            file.delete();
        } else {
            FilesKt.writeBytes(file, entry.value);
        }
    }
}
