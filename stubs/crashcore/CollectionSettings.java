// Stand-in for Firebase Crashlytics' DataCollectionArbiter (not served): whether crash reports are collected.
package crashcore;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class CollectionSettings {
    public final SharedPreferences preferences;
    public final Object lock = new Object();
    public boolean fromManifest;
    public Boolean enabledOverride;
    public boolean taskResolved;
    public TaskCompletionSource completionSource = new TaskCompletionSource<>();

    public CollectionSettings(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    // An explicit setting wins; otherwise the stored one, collecting by default.
    public final synchronized boolean isCollectionEnabled() {
        return enabledOverride != null ? enabledOverride : preferences.getBoolean("firebase_crashlytics_collection_enabled", true);
    }
}
