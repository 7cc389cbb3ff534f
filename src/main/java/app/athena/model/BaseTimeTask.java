/*
 * Gets a network time by trying a fixed list of servers in order and taking the Date header of the
 * first reply whose status is 200 to 399. The time, in milliseconds, is posted to the attached
 * handler as message 503. It is 0 if no server answered. compute needs attach to have set the
 * handler first.
 */
package app.athena.model;

import android.os.Message;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

import javax.net.ssl.HttpsURLConnection;

import app.athena.util.AthenaUtils;
import security.SslHelper;

public class BaseTimeTask extends PriorityTask {

    private static final String[] timeServers =
            new String[]{"http://time1.google.com", "http://time.cloudflare.com", "http://www.pool.ntp.org",};

    /**
     * Index of the next server to try; it lives on the instance, so it is not reset between
     * compute calls.
     */
    private int attempt = 0;

    @Override
    public Object compute() {
        TaskResult<Long> result;
        Message baseTimeMsg = handler.obtainMessage(503);
        Long baseTime;
        // Starts at 0 so the message still goes out when every server fails.
        baseTimeMsg.obj = baseTime = 0L;
        do {
            if (attempt >= timeServers.length) {
                break;
            }
            result = getBaseTime(timeServers[attempt]);
            if (result.code == 0) {
                baseTime = result.value;
                baseTimeMsg.obj = baseTime;
                break;
            }
        } while (++attempt < timeServers.length);

        // Front of the queue, so it is handled before messages already waiting.
        handler.sendMessageAtFrontOfQueue(baseTimeMsg);
        return null;
    }

    @Override
    public String getKey() {
        return "BaseTime";
    }

    /***
     * 获取联网时间
     *
     * @param strUrl url地址,
     * @return 网络时间
     */
    private TaskResult<Long> getBaseTime(String strUrl) {

        HttpURLConnection conn = null;
        int code = -1;
        try {
            URL url = new URL(strUrl);
            conn = (HttpURLConnection) url.openConnection();
            // Only HTTPS connections get the custom socket factory; the listed servers are plain
            // http, so for them this branch is skipped.
            if (conn instanceof HttpsURLConnection && ConfigClient.socketFactory() != null) {
                ((HttpsURLConnection) conn).setSSLSocketFactory(ConfigClient.sslSocketFactory);
                ((HttpsURLConnection) conn).setHostnameVerifier(SslHelper.HOSTNAME_VERIFIER);
            }
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(10000);
            // getResponseCode sends the request; a 301, for example, still counts as a success.
            code = conn.getResponseCode();
            AthenaUtils.LOG.debug("url:" + url);
            if (code >= 200 && code < 400) {
                // getDate is the Date header in epoch milliseconds, or 0 if the header is absent.
                return new TaskResult<Long>(0, conn.getDate());
            }
        } catch (Exception e) {
            // Unknown hosts are logged by message only, without a stack trace.
            if (e instanceof UnknownHostException) {
                AthenaUtils.LOG.error(e.getMessage());
            } else {
                AthenaUtils.LOG.error(Log.getStackTraceString(e));
            }
        } finally {
            if(conn != null)
            conn.disconnect();
        }
        // -1 makes compute move on to the next server.
        return new TaskResult<Long>(-1, 0L);
    }
}
