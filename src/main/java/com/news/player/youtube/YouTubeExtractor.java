/*
 * Runs one id through the shared YoutubeDecoder on a worker thread. It checks that the decoder is
 * initialised and ready, registers a one-shot listener under the id, asks the decoder's WebView
 * for the url on the main thread, and waits on a latch. The decoder's listeners map is shared by
 * every task, so it is changed only under its own lock.
 */
package com.news.player.youtube;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.SparseArray;

import com.news.player.youtube.jsdecoder.DecodeListener;
import com.news.player.youtube.jsdecoder.UrlValueCallback;
import com.news.player.youtube.jsdecoder.YoutubeDecoder;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Resolves the stream files of one YouTube video off the main thread, through the page's
 * JavaScript decoder ({@link YoutubeDecoder}), and hands them to {@link #onFormatsExtracted}:
 * keyed by itag, or null when the decoder is not ready, fails or does not answer in time.
 */
public abstract class YouTubeExtractor extends AsyncTask<String, Void, SparseArray<YtFile>> {

    /** The decoder's success code. */
    public static final int SUCCESS = 10000;
    /**
     * How long doInBackground blocks its worker thread waiting for an answer before giving null.
     */
    static final long TIMEOUT_SECONDS = 30;

    protected final Context context;
    /** The id of the video this task resolves, set when it runs. */
    public volatile String videoId;
    /** Set by the caller when the task is handed to an executor. */
    public boolean isStarted;

    public YouTubeExtractor(Context context) {
        // The application context is kept rather than the one passed in, and it is what the
        // decoder's init receives.
        this.context = context.getApplicationContext();
    }

    @Override
    protected SparseArray<YtFile> doInBackground(String... ids) {
        videoId = ids[0];
        final String id = videoId;
        final YoutubeDecoder decoder = YoutubeDecoder.instance;
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        // An uninitialised decoder is started on the main thread, and this run returns null
        // without waiting, so a new task is needed once the decoder is ready.
        if (!decoder.initialized) {
            decoder.mainHandler.post(() -> decoder.init(context, null));
            return null;
        }
        if (!decoder.ready) {
            decoder.handler.sendEmptyMessage(1000);
            return null;
        }
        // The listener releases the latch on any code, but only SUCCESS stores the url.
        final CountDownLatch done = new CountDownLatch(1);
        final String[] url = new String[1];
        DecodeListener listener = (errorCode, result) -> {
            if (errorCode == SUCCESS) {
                url[0] = result;
            }
            done.countDown();
        };
        // Tasks for the same id share one list, so each adds its own listener and none replaces
        // another.
        synchronized (decoder.listeners) {
            List<DecodeListener> listeners = decoder.listeners.get(id);
            if (listeners == null) {
                listeners = new LinkedList<>();
                decoder.listeners.put(id, listeners);
            }
            listeners.add(listener);
        }
        // WebView calls must run on the main thread, hence the post; the id goes inside a quoted
        // JavaScript string.
        decoder.mainHandler.post(() -> decoder.webView.evaluateJavascript("javascript:getUrl(\"" + id + "\")",
                new UrlValueCallback(decoder, id)));
        try {
            // With no answer after 30 seconds, or on interrupt, the task gives null.
            if (!done.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                return null;
            }
        } catch (InterruptedException e) {
            return null;
        }
        if (TextUtils.isEmpty(url[0])) {
            return null;
        }
        // The decoder gives one playable url; its height and bitrate are not known here.
        String itag = Uri.parse(url[0]).getQueryParameter("itag");
        SparseArray<YtFile> files = new SparseArray<>();
        // Example: a url whose query has itag=18 is stored under key 18, while a missing or
        // non-numeric itag goes under key 0.
        files.put(itag != null && TextUtils.isDigitsOnly(itag) ? Integer.parseInt(itag) : 0,
                new YtFile(new Format(0, 0, 0, 0, 0), url[0]));
        return files;
    }

    @Override
    protected void onPostExecute(SparseArray<YtFile> files) {
        onFormatsExtracted(files);
    }

    /** Called on the main thread with the files found, or null. */
    public abstract void onFormatsExtracted(SparseArray<YtFile> files);
}
