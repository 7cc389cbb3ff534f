/*
 * Callback for one YouTube decode request created by YoutubeParseQueue. When decoding ends it
 * reports a ytb_parse_end event with elapsed time, result code, play state, bandwidth, network and
 * device. It then forwards the result to the caller's listener and, on code 10000 with data,
 * caches the URL (which starts a preload) and posts page URL and data to the server. Finally it
 * drops every pending request for its video id from the queue.
 */
package app.media.preload;

import android.os.Build;
import android.text.TextUtils;

import com.fentedex.common.network.ApiClient;
import com.fentedex.common.network.ApiService;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ConnectivityMonitor;
import com.news.player.newplayer.VideoPlayer;
import com.news.player.youtube.jsdecoder.DecodeListener;
import com.news.player.youtube.jsdecoder.YoutubeDecoder.DecodeRequest;

import java.util.Iterator;

import video.ParseCallback;

public final class YoutubeParseListener implements DecodeListener {

    public final YoutubeParseQueue queue;

    public final String videoId;
    public final String pageUrl;
    public final boolean playing;
    public final DecodeListener listener;
    public final long startTime;

    public YoutubeParseListener(final YoutubeParseQueue queue, final String id, final String url, final boolean playing, final ParseCallback listener) {
        this.queue = queue;
        this.videoId = id;
        this.pageUrl = url;
        this.playing = playing;
        // A ParseCallback is stored as a DecodeListener, so the caller's callback receives the
        // same requestCode and data.
        this.listener = listener;
        // Taken at construction, so the reported duration covers the decode request from the
        // moment it was queued.
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void onDecoded(final int requestCode, final String data) {
        final long duration = System.currentTimeMillis() - startTime;
        final Report.Builder builder = new Report.Builder();
        builder.eventTag = "ytb_parse_end";
        builder.videoUrl = pageUrl;
        builder.duration = duration;
        builder.errorCode = String.valueOf(requestCode);
        builder.videoState = playing ? "play" : "pause";
        builder.speed = String.valueOf(VideoPlayer.getBandwidthKbps());
        builder.network = ConnectivityMonitor.getInstance().networkType;
        builder.os = Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT;
        ReportUtils.report(builder.build());
        if (listener != null) {
            listener.onDecoded(requestCode, data);
        }
        // 10000 is treated as success. Any other code, such as 10006 from the not-ready path, only
        // reports and cleans up.
        if (requestCode == 10000 && data != null) {
            VideoUrlCache.put(videoId, data);
            ApiClient.create(ApiService.class).decoding(pageUrl, data).compose(new androidx.renderscript.IoMainTransformer()).subscribe();
        }

        // An explicit iterator is used because removing inside a for-each loop over the ArrayList
        // would throw ConcurrentModificationException.
        final Iterator<DecodeRequest> pIter = queue.pending.iterator();
        while (pIter.hasNext()) {
            final DecodeRequest i = pIter.next();
            if (TextUtils.equals(i.getVideoId(), videoId)) {
                pIter.remove();
            }
        }
    }

}
