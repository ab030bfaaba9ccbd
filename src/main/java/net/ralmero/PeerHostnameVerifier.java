/*
 * Verifies TLS host names in one of two ways. Type 0 defers to the platform default verifier. Any
 * other type also requires the requested host to equal the session's peer host exactly.
 */
package net.ralmero;

import android.text.TextUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class PeerHostnameVerifier implements HostnameVerifier {
    public final int type;
    public PeerHostnameVerifier(int t) { this.type = t; }

    @Override public final boolean verify(String str, SSLSession session) {
        switch (type) {
            case 0: return HttpsURLConnection.getDefaultHostnameVerifier().verify(str, session);
            default: {
                try {
                    // Empty names are rejected outright, and any exception counts as a failed
                    // match. For example, "a.example" against peer "A.example" fails because
                    // equals is case-sensitive.
                    return TextUtils.isEmpty(str) || TextUtils.isEmpty(session.getPeerHost()) ? false : str.equals(session.getPeerHost()) && HttpsURLConnection.getDefaultHostnameVerifier().verify(str, session);
                } catch (Exception e) {
                    return false;
                }
            }
        }
    }
}
