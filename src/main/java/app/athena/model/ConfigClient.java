/*
 * Fetches a config by sending JSON parameters in a POST and turns the outcome into a TaskResult
 * code. fetch adds the version held as a "ver" query parameter, writes the body, then maps the
 * status and body to a result. socketFactory lazily builds one SSLSocketFactory into a static
 * field that HTTPS requests elsewhere read directly. Every connection is disconnected before fetch
 * returns, whatever path it takes.
 */
package app.athena.model;

import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import app.athena.util.AthenaUtils;
import security.SslHelper;

/**
 * Fetches a config from the config server. The result's code is 0 with the new config as its
 * value, 1 when the server has nothing newer than the version held (304 or an empty body), and -1
 * on any failure.
 */
public final class ConfigClient {
    /** Shared by every HTTPS request of the SDK once it is built. */
    public static SSLSocketFactory sslSocketFactory;

    private ConfigClient() {
    }

    /** The shared socket factory, built on first use; null when it cannot be built. */
    public static SSLSocketFactory socketFactory() {
        // The factory is built only once building succeeds: while createSslContext returns null,
        // the field stays null and each later call tries again.
        if (sslSocketFactory == null) {
            SSLContext sslContext = SslHelper.createSslContext();
            if (sslContext != null) {
                sslSocketFactory = sslContext.getSocketFactory();
            }
        }
        return sslSocketFactory;
    }

    /** Posts the request parameters (JSON, may be empty) to url, telling it the version held. */
    public static TaskResult<String> fetch(long version, String url, String params) {
        HttpURLConnection conn = null;
        try {
            String target = Uri.parse(url).buildUpon().appendQueryParameter("ver", String.valueOf(version)).build().toString();
            conn = (HttpURLConnection) new URL(target).openConnection();
            // Calling socketFactory() here also builds the factory on the first HTTPS fetch, which
            // is why the static field can be read directly on the next line.
            if (conn instanceof HttpsURLConnection && socketFactory() != null) {
                ((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
            }
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            // Closing the stream ends the request body before getResponseCode sends the request; a
            // null params throws here and ends as -1.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(params.getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_NOT_MODIFIED) {
                return new TaskResult<>(1, null);
            }
            // Any status other than 200 and 304, including other 2xx codes, counts as failure.
            if (code != HttpURLConnection.HTTP_OK) {
                AthenaUtils.LOG.error("config fetch " + url + " answered " + code);
                return new TaskResult<>(-1, null);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }
            }
            String value = body.toString("UTF-8");
            // A body of only whitespace is treated like a 304, so the caller keeps the config it
            // already has.
            return value.trim().isEmpty() ? new TaskResult<>(1, null) : new TaskResult<>(0, value);
        } catch (Exception e) {
            AthenaUtils.LOG.error(Log.getStackTraceString(e));
            return new TaskResult<>(-1, null);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
