package http;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Settings of the app's HTTP client: interceptors, connection specs (TlsSpec), timeouts in
 * milliseconds and retry on connection failure.
 */
public final class HttpClientBuilder {
    public final ArrayList interceptors = new ArrayList();
    public List specs;
    public int connectTimeout;
    public int readTimeout;
    public int writeTimeout;
    public boolean retryOnFailure;

    final OkHttpClient.Builder toOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        for (Object interceptor : interceptors) {
            builder.addInterceptor((Interceptor) interceptor);
        }
        List<ConnectionSpec> connectionSpecs = new ArrayList<>();
        for (Object spec : specs) {
            connectionSpecs.add(((TlsSpec) spec).spec);
        }
        return builder.connectionSpecs(connectionSpecs)
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(retryOnFailure);
    }
}
