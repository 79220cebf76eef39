// Stand-in for Firebase Crashlytics' report JSON transform (not served): reportToJson writes a report as JSON, parse reads a report piece.
package crashreport;

import android.util.JsonReader;

import com.google.gson.Gson;

import java.io.IOException;

public final class ReportJsonTransform {
    public static final ReportJsonTransform INSTANCE = new ReportJsonTransform();

    public final String reportToJson(CrashlyticsReport report) {
        return new Gson().toJson(report);
    }

    // The stand-in keeps no report pieces other than binary images: the value is skipped.
    public static Object parse(JsonReader reader) throws IOException {
        reader.skipValue();
        return null;
    }
}
