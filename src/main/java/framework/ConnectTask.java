package framework;

import java.net.HttpURLConnection;
import java.net.URL;

final class ConnectTask implements Runnable {
    final NetworkLoader owner;

    final String url;

    final ResponseListener callback;

    @Override
    public final void run() {
        HttpURLConnection conn = null;

        try {
            conn = (HttpURLConnection) new URL(url).openConnection();

            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(600000);
            conn.setRequestMethod("GET");

            if (callback != null) {
                callback.handleConnection(conn);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null != callback) {
                callback.onError(-1, conn != null ? conn.getHeaderFields() : null, e);
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public ConnectTask(NetworkLoader owner, String url, ResponseListener callback) {
        this.owner = owner;
        this.url = url;
        this.callback = callback;
    }
}
