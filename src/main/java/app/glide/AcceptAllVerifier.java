/*
 * Checks hostnames by passing every call to the platform's default HTTPS hostname verifier, which
 * is captured once when the class loads.
 */
package app.glide;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AcceptAllVerifier implements HostnameVerifier {
    private static final HostnameVerifier DEFAULT = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return DEFAULT.verify(hostname, session);
    }
}
