package http;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.TlsVersion;

/**
 * Builds a TlsSpec from another, limiting its TLS versions and cipher suites.
 */
public final class TlsSpecBuilder {
    public final ConnectionSpec.Builder builder;

    public TlsSpecBuilder(TlsSpec spec) {
        this.builder = new ConnectionSpec.Builder(spec.spec);
    }

    public final void tlsVersions(TlsVersion... versions) {
        builder.tlsVersions(versions);
    }

    public final void cipherSuites(CipherSuite... suites) {
        builder.cipherSuites(suites);
    }

    public final TlsSpec build() {
        return new TlsSpec(builder.build());
    }
}
