/*
 * Reports live-stream playback events for YoutubeLiveActivity and resumes the player under the
 * same network rule as the detail page. b reports start_play and c reports watch time since
 * playStartMillis. d stamps sessionStartTime, and e reports the time elapsed since that stamp as
 * first_frame, once per stamp. All state lives on LiveInitListener and its activity rather than
 * here.
 */
package app.youtube.listener;

import android.os.RemoteException;

import com.fentedex.common.BaseApp;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.CollectionUtils;
import com.fentedex.news.App;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.internal.q_2;
import com.google.android.youtube.player.internal.s;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class LivePlaybackListener implements YouTubePlayer.d_2 {

	public final LiveInitListener liveListener;

	public final YouTubePlayer player;

	public LivePlaybackListener(LiveInitListener liveListener, s player) {
		this.liveListener = liveListener;
		this.player = player;
	}

	@Override
	public void b() {
		ReportUtils.reportEvent(liveListener.activity.liveId, liveListener.activity.liveId, "9", "start_play", "live_streaming");
	}

	@Override
	public void c() {
		// Unlike LiveProgressListener.d, this report leaves playStartMillis set, so a later report
		// still measures from the same start.
		if (liveListener.playStartMillis > 0) {
			long watchMillis = System.currentTimeMillis() - liveListener.playStartMillis;
			// Watch time is divided by the player's c() value and formatted to two decimals with
			// US symbols, so the separator is always a dot. For example, 45000 / 90000 gives 0.5,
			// sent as "0.50".
			double ratio = 1.0 * watchMillis / ((s) player).c();
			DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
			String formatRatio = decimalFormat.format(ratio);
			ReportUtils.reportProgress(liveListener.activity.liveId, liveListener.activity.liveId, "9", "video_progress", "live_streaming", watchMillis, formatRatio);
		}
	}

	@Override
	public void d() {
		liveListener.activity.sessionStartTime = System.currentTimeMillis();
	}

	@Override
	public void e() {
		// Requiring a positive stamp means the first-frame delay is sent once after each d().
		// Setting the stamp to -1 blocks repeats until d() stamps it again. For example, d at 1000
		// ms and e at 1800 ms reports 800.
		if (liveListener.activity.sessionStartTime > 0) {
			long duration = System.currentTimeMillis() - liveListener.activity.sessionStartTime;
			ReportUtils.reportFirstFrame(liveListener.activity.liveId, liveListener.activity.liveId, "9", "first_frame", "live_streaming", duration);
			liveListener.activity.sessionStartTime = -1L;
		}
		int defaultValue = App.DEFAULT_VALUE;
		// Same Wi-Fi or autoPlayNonWifi check as AutoPlayListener.e, and a RemoteException is
		// likewise rethrown wrapped in q_2.
		if (CollectionUtils.isWifi(BaseApp.getContext()) || liveListener.activity.autoPlayNonWifi) {
			s youTubePlayer = (s) player;
			// Starts playback when the player is not already playing
			if (!youTubePlayer.d()) {
				try {
					youTubePlayer.b.d();
				} catch (RemoteException e) {
					throw new q_2(e);
				}
			}
		}
	}

	@Override
	public void a() {

	}

	@Override
	public void onError() {

	}
}
