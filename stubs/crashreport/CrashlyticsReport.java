// Stand-in for Firebase Crashlytics' CrashlyticsReport (not served); UTF_8 is the charset of its texts.
package crashreport;

import java.nio.charset.Charset;

public final class CrashlyticsReport {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
}
