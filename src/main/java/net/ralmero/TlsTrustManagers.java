/*
 * Builds trust managers from caller-supplied X.509 certificate streams, and holds shared default
 * trust and hostname instances. Every stream is loaded into a fresh in-memory KeyStore, which then
 * initializes a TrustManagerFactory. Each stream is closed once it has been read. On any failure
 * the method logs the error, closes all streams and returns null.
 */
package net.ralmero;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import app.support.ErrorLogger;

public abstract class TlsTrustManagers {

    public static final DefaultTrustManager defaultTrust = new DefaultTrustManager();
    public static final PeerHostnameVerifier defaultHostnameVerifier = new PeerHostnameVerifier(0);

    public static TrustManager[] createTrustManagers(InputStream... trustCertStream) {
        // Called with no streams, it returns null instead of an empty trust set.
        if (trustCertStream.length <= 0) return null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty keystore with nothing read from storage.
            keyStore.load(null);
            int i = 0;
            int length = trustCertStream.length;
            for (int j = 0; j < length; j++) {
                InputStream certStream = trustCertStream[j];
                int next = i + 1;
                // Aliases come from the stream's position, so three certificates get the aliases
                // "0", "1" and "2".
                keyStore.setCertificateEntry(Integer.toString(i), certificateFactory.generateCertificate(certStream));
                if (certStream != null) try {
                    certStream.close();
                } catch (IOException e) {
                    ErrorLogger.log(e);
                }
                i = next;
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            ErrorLogger.log(e);
            // Streams that were already closed in the loop are closed again here, along with any
            // that were never read.
            for (InputStream stream : trustCertStream) {
                if (stream != null) try {
                    stream.close();
                } catch (IOException closeError) {
                    ErrorLogger.log(closeError);
                }
            }
        }
        // Null means either that no streams were given or that building the managers failed.
        return null;
    }
}
