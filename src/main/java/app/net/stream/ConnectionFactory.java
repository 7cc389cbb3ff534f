/*
 * Builds and opens one direct GET connection per URI.
 */
package app.net.stream;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;

/**
 * Opens the connections of the metadata client: plain GETs with short timeouts, no proxy.
 */
public final class ConnectionFactory {

    public static ConnectionFactory instance;

    public HttpURLConnection openConnection(URI uri) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) uri.toURL().openConnection(java.net.Proxy.NO_PROXY);
        // Connecting may take up to 2 s, and each read up to 5 s.
        connection.setConnectTimeout(2000);
        connection.setReadTimeout(5000);
        connection.setRequestMethod("GET");
        connection.setDoOutput(false);
        // Connecting here makes connection errors surface from openConnection.
        connection.connect();
        return connection;
    }
}
