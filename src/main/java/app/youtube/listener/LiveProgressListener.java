/*
 * Tracks watch spans for the live page through the c_2 player callbacks, sharing playStartMillis
 * with LiveInitListener. e opens a span by stamping the current time, pausing a playing
 * AudioPlayer and releasing the PlayerManager instance. b reports progress so far and keeps the
 * span open, while d reports it and then closes the span.
 */
package app.youtube.listener;

import com.fentedex.common.BaseApp;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.App;
import com.fentedex.news.youtubelive.YoutubeLiveActivity;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.internal.s;

import app.audio.PlaybackConnector;
import app.listening.AudioPlayer;
import video.playback.PlayerManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class LiveProgressListener implements YouTubePlayer.c_2 {

	public final LiveInitListener liveListener;

	public final YouTubePlayer player;

	public LiveProgressListener(LiveInitListener liveListener, s player) {
		this.liveListener = liveListener;
		this.player = player;
	}

	@Override
	public void a() {
	}

	@Override
	public void b() {
		// Skipped when no span is open. The ratio is watch time over the player's c() value,
		// formatted to two US-style decimals, so 30000 ms over 120000 yields "0.25".
		if (liveListener.playStartMillis > 0) {
			long watchMillis = System.currentTimeMillis() - liveListener.playStartMillis;
			double ratio = 1.0 * watchMillis / ((s) player).c();
			DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
			String formatRatio = decimalFormat.format(ratio);
			ReportUtils.reportProgress(liveListener.activity.liveId, liveListener.activity.liveId, "9", "video_progress", "live_streaming", watchMillis, formatRatio);
		}
	}

	@Override
	public void c() {

	}

	@Override
	public void d() {
		if (liveListener.playStartMillis > 0) {
			long watchMillis = System.currentTimeMillis() - liveListener.playStartMillis;
			double ratio = 1.0 * watchMillis / ((s) player).c();
			DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
			String formatRatio = decimalFormat.format(ratio);
			ReportUtils.reportProgress(liveListener.activity.liveId, liveListener.activity.liveId, "9", "video_progress", "live_streaming", watchMillis, formatRatio);
			// Resetting to 0 makes later b or d calls here, and LivePlaybackListener.c, skip
			// reporting until e opens a new span.
			liveListener.playStartMillis = 0L;
		}
	}


	@Override
	public void e() {
		liveListener.playStartMillis = System.currentTimeMillis();
		int initValue = YoutubeLiveActivity.INIT_VALUE;
		// Pauses the audio player while the video plays
		AudioPlayer audioPlayer = PlaybackConnector.getInstance().player;
		// The null check covers a connector with no player attached, and an idle player is left as
		// it is.
		if (audioPlayer != null && audioPlayer.isPlaying()) {
			audioPlayer.pause();
		}
		int defaultValue = App.DEFAULT_VALUE;
		// The PlayerManager instance for the app context is released each time a span starts.
		PlayerManager.getInstance(BaseApp.getContext()).release();
	}
}
