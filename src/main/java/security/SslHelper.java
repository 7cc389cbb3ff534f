/*
 * Supplies the default host name verifier and a TLS context built on the platform's default
 * managers.
 */
package security;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/** TLS for the analytics SDK's own connections: the platform's trust store and host name checks. */
public final class SslHelper {

    public static final HostnameVerifier HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    /** A TLS context with the default key and trust managers, or null when none can be made. */
    public static SSLContext createSslContext() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers, trust managers and random source make init use the platform
            // defaults, so certificates are checked as usual.
            context.init(null, null, null);
            return context;
        } catch (Exception e) {
            // Callers get null when TLS is unavailable or init fails, and must handle it.
            return null;
        }
    }
}
