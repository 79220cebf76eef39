package http;

import okhttp3.CipherSuite;

/**
 * The twelve cipher suites the app's client allows: TLS 1.3's, then TLS 1.2's with forward
 * secrecy.
 */
public final class Ciphers {
    public static final CipherSuite first = CipherSuite.TLS_AES_128_GCM_SHA256;
    public static final CipherSuite second = CipherSuite.TLS_AES_256_GCM_SHA384;
    public static final CipherSuite third = CipherSuite.TLS_CHACHA20_POLY1305_SHA256;
    public static final CipherSuite fourth = CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256;
    public static final CipherSuite fifth = CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256;
    public static final CipherSuite sixth = CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384;
    public static final CipherSuite seventh = CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384;
    public static final CipherSuite eighth = CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256;
    public static final CipherSuite ninth = CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256;
    public static final CipherSuite tenth = CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256;
    public static final CipherSuite eleventh = CipherSuite.TLS_DHE_RSA_WITH_AES_256_GCM_SHA384;
    public static final CipherSuite twelfth = CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA;
}
