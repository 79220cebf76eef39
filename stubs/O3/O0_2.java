// Stand-in for Firebase Crashlytics' CrashlyticsReport (not served); a is the charset of its texts.
package O3;

import java.nio.charset.Charset;

public final class O0_2 {
    public static final Charset a = Charset.forName("UTF-8");
}
