/*
 * Reports playback events for the activity's video: b() sends "start_play", d() and e() together
 * time the wait for the first frame through the activity's playStartTime, and c() sends a last
 * progress fraction followed by "video_fullplay". Each report carries the video id, or null when
 * activity.video is null.
 */
package com.fentedex.news.video.ui;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.internal.s;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class PlayerStateListener implements YouTubePlayer.d_2 {
    public final VideoDetailActivity activity;
    public final YouTubePlayer player;
    public final VideoDetailActivity.PlayTimer progressTimer;

    public PlayerStateListener(VideoDetailActivity.PlayTimer own, VideoDetailActivity videoDetailActivity, s player) {
        this.activity = videoDetailActivity;
        this.player = player;
        progressTimer = own;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
        VideoDetailActivity.VideoReporter.report(activity.video != null ? activity.video.id : null, "start_play", 0L, null);
    }

    // Reports the last progress and a full play when the video ends.
    @Override
    public void c() {

        // Progress is measured from the startTime of the PlayTimer given here, the same field
        // PlaybackProgressListener sets in its e(), and is only reported while that field is
        // positive.
        if(player != null && progressTimer.startTime > 0){
            long timeMillis = System.currentTimeMillis() - progressTimer.startTime;
            long totalTime = ((s) player).c();
            float percent = timeMillis * 1.0F / totalTime;
            String percentStr =  new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(percent);
            VideoDetailActivity.VideoReporter.report(activity.video != null ? activity.video.id : null, "video_progress",timeMillis, percentStr);
        }

        if(player != null){
            // This is sent whenever the player is not null, even if no progress stamp exists, with
            // the c() value as its number and "1" as its text.
            VideoDetailActivity.VideoReporter.report(activity.video != null ? activity.video.id : null, "video_fullplay",((s) player).c(), "1");
        }
    }

    @Override
    public void d() {
        activity.playStartTime = System.currentTimeMillis();
    }

    // Reports the time to the first frame once, then clears the start time.
    @Override
    public void e() {
        if (activity.playStartTime > 0) {
            long timeMillis = System.currentTimeMillis() - activity.playStartTime;
            VideoDetailActivity.VideoReporter.report(activity.video != null ? activity.video.id : null, "first_frame", timeMillis, null);
            // Setting -1 fails the positive check, so later e() calls report nothing until d()
            // stamps a new time.
            activity.playStartTime = -1;
        }
    }

    @Override
    public void onError() {

    }
}
