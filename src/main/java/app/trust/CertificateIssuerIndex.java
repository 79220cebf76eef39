/*
 * Indexes trusted CA certificates by subject name so OkHttp can find the issuer of a certificate.
 * The constructor groups the given certificates into insertion-ordered sets per subject. The
 * lookup takes the set for the certificate's issuer name and returns the first member whose public
 * key verifies the signature, or null. Equality and hash code follow the map contents.
 */
package app.trust;

import kotlin.jvm.internal.Intrinsics;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import okhttp3.internal.tls.TrustRootIndex;

public final class CertificateIssuerIndex implements TrustRootIndex {

    /**
     * Maps each subject principal to a LinkedHashSet of the certificates with that subject; each
     * set keeps argument order and drops equal duplicates.
     */
    public final LinkedHashMap issuerToCerts;

    public CertificateIssuerIndex(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        LinkedHashMap map = new LinkedHashMap();
        int length = caCerts.length;
        int i = 0;
        // An empty array gives an empty map, and then every lookup returns null.
        while (i < length) {
            X509Certificate caCert = caCerts[i];
            i++;
            X500Principal subjectX500Principal = caCert.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
            Object obj = map.get(subjectX500Principal);
            if (obj == null) {
                obj = new LinkedHashSet();
                map.put(subjectX500Principal, obj);
            }
            ((Set) obj).add(caCert);
        }
        this.issuerToCerts = map;
    }

    @Override // okhttp3.internal.tls.TrustRootIndex
    public final X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        Intrinsics.checkNotNullParameter(cert, "cert");
        Map map = this.issuerToCerts;
        X500Principal issuerX500Principal = cert.getIssuerX500Principal();
        // No certificate with a matching subject means no issuer.
        Set<X509Certificate> set = (Set) map.get(issuerX500Principal);
        X509Certificate issuer = null;
        if (set == null) {
            return null;
        }
        // The first candidate whose public key verifies the certificate's signature is the issuer
        for (X509Certificate x509Certificate : set) {
            try {
                // verify throws when the key does not match or verification cannot run; the
                // exception is caught and the next candidate is tried. If two CAs share a subject
                // and the first one's key fails, the second is returned when its key verifies.
                cert.verify(x509Certificate.getPublicKey());
                issuer = x509Certificate;
                break;
            } catch (Exception unused) {
            }
        }
        return issuer;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CertificateIssuerIndex)) {
            return false;
        }
        Map map = this.issuerToCerts;
        Object otherMap = ((CertificateIssuerIndex) obj).issuerToCerts;
        // Two indexes are equal when their subject-to-certificates maps are equal, whatever the
        // instance.
        return Intrinsics.areEqual(otherMap, map);
    }

    @Override
    public final int hashCode() {
        return this.issuerToCerts.hashCode();
    }
}
