package http;

import okhttp3.ConnectionSpec;

/**
 * A TLS connection spec (OkHttp's); baseline is OkHttp's modern TLS spec.
 */
public final class TlsSpec {
    public static final TlsSpec baseline = new TlsSpec(ConnectionSpec.MODERN_TLS);
    public final ConnectionSpec spec;

    public TlsSpec(ConnectionSpec spec) {
        this.spec = spec;
    }
}
