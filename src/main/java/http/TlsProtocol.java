package http;

import okhttp3.TlsVersion;

/**
 * The TLS versions the app's client allows.
 */
public final class TlsProtocol {
    public static final TlsVersion TLS_1_3 = TlsVersion.TLS_1_3;
    public static final TlsVersion TLS_1_2 = TlsVersion.TLS_1_2;
}
