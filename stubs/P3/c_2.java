// Stand-in for Firebase Crashlytics' report JSON transform (not served): a.o writes a report as JSON, a(reader) reads a report piece.
package P3;

import android.util.JsonReader;

import com.google.gson.Gson;

import java.io.IOException;

import O3.O0_2;

public final class c_2 {
    public static final c_2 a = new c_2();

    public final String o(O0_2 report) {
        return new Gson().toJson(report);
    }

    // The stand-in keeps no report pieces other than binary images: the value is skipped.
    public static Object a(JsonReader reader) throws IOException {
        reader.skipValue();
        return null;
    }
}
