/*
 * Turns player callbacks into watch-progress reports: e() stamps the current time into the
 * PlayTimer passed in, and b() and d() each measure the time since that stamp, divide it by the
 * player's c() value and report the result as a "video_progress" event. a() and c() do nothing.
 */
package com.fentedex.news.video.ui;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.internal.s;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class PlaybackProgressListener implements YouTubePlayer.c_2 {
    public final YouTubePlayer player;
    public final VideoDetailActivity.PlayTimer progressTimer;
    public final VideoDetailActivity activity;

    public PlaybackProgressListener(VideoDetailActivity.PlayTimer own, VideoDetailActivity videoDetailActivity, s player) {
        this.player = player;
        progressTimer = own;
        activity = videoDetailActivity;
    }

    @Override
    public void a() {
    }

    // Reports how much of the video was watched since playback started.
    @Override
    public void b() {
        // No report is sent until e() has set a positive startTime; the stamp is not reset here,
        // so each report measures from the same start.
        if (progressTimer.startTime > 0) {
            long current = System.currentTimeMillis();
            long timeMillis = current - progressTimer.startTime;
            long totalTime = ((s) player).c();
            // The result is a fraction, not a percentage: 30,000 ms elapsed over a c() value of
            // 120,000 gives 0.25.
            float percent = timeMillis * 1.0F / totalTime;
            // US symbols keep a dot as the separator whatever the device locale, so 0.25 is sent
            // as "0.25", not "0,25".
            String percentStr =  new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(percent);
            VideoDetailActivity.VideoReporter.report(activity.video != null ? activity.video.id : null, "video_progress",timeMillis, percentStr);
        }

    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        // Same measurement and event as b().
        if (progressTimer.startTime > 0) {
            long timeMillis = System.currentTimeMillis() - progressTimer.startTime;
            long totalTime = ((s) player).c();
            float percent = timeMillis * 1.0F / totalTime;
            String percentStr =  new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(percent);
            VideoDetailActivity.VideoReporter.report(activity.video != null ? activity.video.id : null, "video_progress",timeMillis, percentStr);
        }
    }

    // Marks the moment playback starts.
    @Override
    public void e() {
        progressTimer.startTime = System.currentTimeMillis();
    }
}
