// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (not served): collection setting and non-fatal reports.
package crashreport;

import android.content.Context;
import android.util.Log;

import crashcore.CrashCore;

public final class CrashReporter {
    public static CrashReporter instance;
    public final CrashCore core;

    public CrashReporter(CrashCore core) {
        this.core = core;
    }

    // Firebase's start-up creates the one instance for the app.
    public static void initialize(Context context) {
        instance = new CrashReporter(new CrashCore(context));
    }

    public static CrashReporter getInstance() {
        return instance;
    }

    public final void log(Throwable throwable) {
        // Only writes to Logcat; Crashlytics would keep a non-fatal report for upload.
        Log.e("Crashlytics", "non-fatal", throwable);
    }
}
