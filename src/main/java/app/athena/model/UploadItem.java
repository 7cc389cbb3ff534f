/*
 * Runs as a prioritized task that sends one event file's raw bytes in a POST and reports success
 * as a Boolean. compute checks the inherited cancel flag, then sends the whole file with a tid
 * header, and deletes the file only on a 200 answer. getKey names the task after the file name, so
 * two items for files with the same name share one key.
 */
package app.athena.model;

import android.util.Log;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import app.athena.util.AthenaUtils;
import app.remote.config.CachedPayload;

/**
 * Uploads one claimed event file of a tid to the upload URL that the payload names, and deletes
 * the file once the server took it; a failed upload leaves the file for the next pass.
 */
public final class UploadItem extends PriorityTask<Boolean> {
    public final long tid;
    public final File file;
    public final CachedPayload payload;

    public UploadItem(long tid, File file, CachedPayload payload) {
        this.tid = tid;
        this.file = file;
        this.payload = payload;
    }

    @Override
    public Boolean compute() {
        // The flag is checked once, before connecting; a cancel that arrives later does not stop
        // an upload already under way.
        if (cancelled) {
            return false;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(payload.name).openConnection();
            // The shared factory is used only when ConfigClient has already built it; this task
            // never builds it and otherwise keeps the platform default.
            if (conn instanceof HttpsURLConnection && ConfigClient.sslSocketFactory != null) {
                ((HttpsURLConnection) conn).setSSLSocketFactory(ConfigClient.sslSocketFactory);
            }
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setRequestProperty("tid", String.valueOf(tid));
            // The whole file is read into one array, sized from its length, before anything is
            // sent.
            byte[] bytes = new byte[(int) file.length()];
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                // If the file holds fewer bytes than that length when read, readFully throws and
                // the upload ends as false.
                in.readFully(bytes);
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(bytes);
            }
            int code = conn.getResponseCode();
            AthenaUtils.LOG.debug("upload " + file.getName() + " answered " + code);
            // A 200 whose delete fails also returns false, and the file stays on disk to be sent
            // again.
            return code == HttpURLConnection.HTTP_OK && FileUtils.deleteFile(file);
        } catch (Exception e) {
            AthenaUtils.LOG.error(Log.getStackTraceString(e));
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    public String getKey() {
        // For a file named "f_12-a" the key is "Upload-f_12-a".
        return "Upload-" + file.getName();
    }
}
