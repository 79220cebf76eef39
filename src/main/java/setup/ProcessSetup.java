/*
 * Moves the public_store preferences file from the app context into the device-storage context.
 */
package setup;

import android.content.Context;

import storage.PreferenceStorage;

/**
 * Moves the proxy's key-value store from the app's storage into device-protected storage (API 24+).
 */
public final class ProcessSetup {
    public static void attach(Context deviceStorage, Context app) {
        // moveSharedPreferencesFrom copies the file across and deletes the source.
        deviceStorage.moveSharedPreferencesFrom(app, PreferenceStorage.FILE);
    }
}
