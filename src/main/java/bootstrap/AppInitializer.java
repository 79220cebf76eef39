/*
 * Initializes Firebase before the crash reporter, and both are set up with the same context.
 */
package bootstrap;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import crashreport.CrashReporter;

/**
 * Starts Firebase and its Crashlytics for the app process.
 */
public final class AppInitializer {
    public static void initialize(Context context) {
        FirebaseApp.initializeApp(context);
        CrashReporter.initialize(context);
    }
}
