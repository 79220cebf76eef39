// Stand-in for Firebase Crashlytics' CrashlyticsCore (not served): holds the collection setting.
package crashcore;

import android.content.Context;

public final class CrashCore {
    public final CollectionSettings collectionSettings;

    public CrashCore(Context context) {
        this.collectionSettings = new CollectionSettings(context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE));
    }
}
