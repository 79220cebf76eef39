package app.trust;

import java.security.cert.X509Certificate;

import okhttp3.internal.tls.TrustRootIndex;

/**
 * OkHttp's TrustRootIndex: finds the trusted CA that issued and signed a certificate.
 */
public interface CertificateIssuerLookup extends TrustRootIndex {
    X509Certificate findIssuer(X509Certificate cert);

    @Override
    default X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        return findIssuer(cert);
    }
}
