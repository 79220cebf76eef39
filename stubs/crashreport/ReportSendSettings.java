// Stand-in for Firebase Crashlytics' report transform settings (not served); DEFAULT is the default one.
package crashreport;

public final class ReportSendSettings {
    public static final ReportSendSettings DEFAULT = new ReportSendSettings();
}
