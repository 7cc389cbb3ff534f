/*
 * Singleton that starts YouTube decodes for video ids. It skips ids that are listed as parsing,
 * already resolved in VideoUrlCache or already pending. Each accepted request reports
 * ytb_parse_start and initialises the shared YoutubeDecoder if needed. It then either registers a
 * YoutubeParseListener under the id and asks the decoder's WebView to run getUrl, or, when the
 * decoder is not ready, nudges it and fails at once with 10006. pending holds requests until their
 * listener's onDecoded removes them.
 */
package app.media.preload;

import android.os.Build;
import android.text.TextUtils;

import com.fentedex.common.BaseApp;
import com.fentedex.common.report.Report;
import com.fentedex.common.utils.ConnectivityMonitor;
import com.news.player.newplayer.VideoPlayer;
import com.news.player.youtube.jsdecoder.DecodeListener;
import com.news.player.youtube.jsdecoder.YoutubeDecoder.DecodeRequest;
import com.news.player.youtube.jsdecoder.UrlValueCallback;
import com.news.player.youtube.jsdecoder.YoutubeDecoder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import video.ParseCallback;

public final class YoutubeParseQueue {

    public static volatile YoutubeParseQueue instance;

    public static YoutubeParseQueue getInstance() {
        if (instance == null) {
            synchronized (YoutubeParseQueue.class) {
                if (instance == null) {
                    instance = new YoutubeParseQueue();
                }
            }
        }
        return instance;
    }

    /**
     * Requests awaiting a result; YoutubeParseListener.onDecoded removes every entry for its video
     * id.
     */
    public final ArrayList<DecodeRequest> pending;
    public final ArrayList<String> parsingIds;

    public YoutubeParseQueue() {
        this.pending = new ArrayList<>();
        this.parsingIds = new ArrayList<>();
    }

    public void requestParse(final String url, final String videoId, final boolean playing, final ParseCallback listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        if (this.parsingIds.contains(videoId)) {
            return;
        }
        // An id whose URL is already resolved needs no decode.
        if (VideoUrlCache.get(videoId) != null) {
            return;
        }
        for (final DecodeRequest i : pending) {
            if (TextUtils.equals(i.getVideoId(), videoId)) {
                return;
            }
        }
        final Report.Builder builder = new Report.Builder();
        builder.eventTag = "ytb_parse_start";
        builder.videoUrl = url;
        builder.videoState = playing ? "play" : "pause";
        builder.speed = String.valueOf(VideoPlayer.Companion.getBandwidthKbps());
        builder.network = ConnectivityMonitor.getInstance().networkType;
        builder.os = Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT;
        androidx.core.os.ReportHelpers.submit(builder);

        final YoutubeDecoder decoder = YoutubeDecoder.instance;
        final YoutubeParseListener callback = new YoutubeParseListener(this, videoId, url, playing, listener);
        // Initialised lazily with the application context on the first request.
        if (!decoder.initialized) {
            decoder.init(BaseApp.getContext(), null);
        }
        final DecodeRequest request;
        if (!decoder.ready) {
            // decoder not ready yet: ask it to prepare and report the failure right away
            decoder.handler.sendEmptyMessage(1000);
            // The request is added and then removed again by the synchronous onDecoded(10006,
            // null), which strips all pending entries for this id. The queue ends unchanged, so a
            // later call can retry.
            request = new DecodeRequest(videoId, callback);
            pending.add(request);
            callback.onDecoded(10006, null);
            return;
        } else if (videoId != null) {
            // Callbacks for the same id share one list in decoder.listeners; the first request
            // creates the list, later ones append to it.
            final List<DecodeListener> listeners = decoder.listeners.get(videoId);
            if (listeners == null) {
                final LinkedList<DecodeListener> newListeners = new LinkedList<>();
                synchronized (decoder.listeners) {
                    newListeners.add(callback);
                    decoder.listeners.put(videoId, newListeners);
                }
            } else {
                listeners.add(callback);
            }
            // The id is placed inside a JavaScript call string, and UrlValueCallback receives the
            // value that getUrl returns.
            decoder.webView.evaluateJavascript("javascript:getUrl(\"" + videoId + "\")",
                    new UrlValueCallback(decoder, videoId));
            request = new DecodeRequest(videoId, callback);
        } else {
            request = new DecodeRequest(videoId, callback);
        }
        // Added only after the JavaScript call is dispatched; the listener removes it when the
        // result arrives.
        pending.add(request);
    }

}
