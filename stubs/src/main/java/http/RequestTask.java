// Stand-in for the Transsion http SDK (com.transsion.http, not served; the push SDK names this part by
// its minified name): runs one request on a background thread and hands the response to a callback.
package http;

import com.transsion.http.impl.ResponseCallback;
import com.transsion.http.request.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import request.Cache2;

public final class RequestTask {
    private final Cache2 request;

    public RequestTask(Cache2 request) {
        this.request = request;
    }

    public void execute(final ResponseCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = 0;
                byte[] body = null;
                Throwable error = null;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(request.url).openConnection();
                    connection.setRequestMethod(request.method.name());
                    connection.setUseCaches(request.useCaches);
                    connection.setInstanceFollowRedirects(request.followRedirects);
                    connection.setConnectTimeout(request.connectTimeout);
                    connection.setReadTimeout(request.readTimeout);
                    if (request.headers != null) {
                        for (Map.Entry<String, String> header : request.headers.entrySet()) {
                            connection.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    if (request.method == HttpMethod.POST && request.body != null) {
                        connection.setDoOutput(true);
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(request.body.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    status = connection.getResponseCode();
                    callback.onHeaders(connection.getHeaderFields());
                    InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    if (in != null) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            bytes.write(buffer, 0, n);
                        }
                        in.close();
                        body = bytes.toByteArray();
                    }
                } catch (Exception e) {
                    error = e;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                callback.deliver(status, body, error);
            }
        }, "RequestTask").start();
    }
}
