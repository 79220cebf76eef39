// Stand-in for Firebase Crashlytics' fetched settings (not served).
package crashreport;

public final class CrashlyticsSettings {
}
