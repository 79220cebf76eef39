// Stand-in for Firebase Remote Config's real-time HTTP client (not served).
package app.remoteconfig;

import app.configerror.FetchException;

import com.google.android.gms.common.util.Clock;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.Scanner;

public abstract class HttpFetcher {
    public Clock clock;
    public HttpURLConnection connection;
    public int state;
    public ConfigStore statusTracker;
    public Thread activeRequest;
    public boolean realtime;

    public abstract Thread openRequest(HttpURLConnection connection);

    public abstract void startRealtime();

    public abstract void closeStreams(InputStream input, InputStream error);

    public abstract void setFetching(boolean fetching);

    public abstract void setBackoff(Date now);

    public abstract void onSuccess();

    public abstract void onFailure(FetchException error);

    public static boolean isRetryable(int code) {
        return code == 408 || code == 429 || code == 502 || code == 503 || code == 504;
    }

    public static String readErrorBody(InputStream error) {
        return new Scanner(error, "UTF-8").useDelimiter("\\A").next();
    }
}
