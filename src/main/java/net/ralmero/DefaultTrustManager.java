/*
 * Delegates server and client certificate checks to the platform's default X509 trust manager,
 * which it looks up again on each check. getAcceptedIssuers does not consult that manager and
 * returns an empty array. Errors from the lookup reach callers as CertificateException, so every
 * failure path looks like a rejected certificate.
 */
package net.ralmero;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class DefaultTrustManager implements X509TrustManager {
    @Override public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException { platformTrustManager().checkServerTrusted(chain, authType); }
    @Override public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException { platformTrustManager().checkClientTrusted(chain, authType); }
    /**
     * Reports no accepted issuers, even though the checks themselves run against the platform's
     * full set of trust anchors.
     */
    @Override public final X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }

    // Checks certificates against the platform's default trust store.
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory load the system's default trust anchors.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Wraps the lookup failure so it fits the checked exception that the interface methods
            // declare.
            throw new CertificateException(e);
        }
        // Reached only when the factory returned no X509 manager at all.
        throw new CertificateException("No default X509TrustManager");
    }
}
