package http;

import okhttp3.OkHttpClient;

/**
 * The app's HTTP client (OkHttp), built from the app component's settings.
 */
public final class HttpClient extends OkHttpClient {
    public HttpClient(HttpClientBuilder builder) {
        super(builder.toOkHttp());
    }
}
