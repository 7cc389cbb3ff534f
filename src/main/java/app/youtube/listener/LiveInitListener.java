/*
 * Handles YouTube player initialisation for YoutubeLiveActivity and wires up the live-page
 * listeners. The failure path matches DetailInitListener except for the report's topPage. On
 * success, h stores the player, hands it the video id, and registers a MultiRoleListener, a
 * LiveProgressListener and a LivePlaybackListener. playStartMillis is state shared among them:
 * LiveProgressListener opens and closes it, and both it and LivePlaybackListener read it to
 * compute watch time.
 */
package app.youtube.listener;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.RemoteException;
import android.text.TextUtils;

import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.JsonUtil;
import com.fentedex.news.youtubelive.YoutubeLiveActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.internal.q_2;
import com.google.android.youtube.player.internal.s;
import com.google.android.youtube.player.internal.t_2;

import java.util.List;

public final class LiveInitListener implements YouTubePlayer.b_2 {

	public final YoutubeLiveActivity activity;

	public final String videoId;

	/**
	 * Wall-clock start, in milliseconds, of the current watch span. 0 means no span is open, and
	 * progress reports are skipped while it stays 0.
	 */
	public long playStartMillis;

	public LiveInitListener(YoutubeLiveActivity activity, String videoId) {
		this.activity = activity;
		this.videoId = videoId;
		this.playStartMillis = 0;
	}

	@Override
	public void C(YouTubeInitializationResult result) {
		Report.Builder builder = new Report.Builder();
		builder.eventName = "youtube_init_err";
		builder.topPage = "live_streaming";
		builder.fromLocationId = "9";
		builder.extraParam = result.name();
		ReportUtils.report(new Report(builder));
		if (result.isUserRecoverableError()) {
			result.getErrorDialog(activity, 1).show();
		} else if (result == YouTubeInitializationResult.ERROR_CONNECTING_TO_SERVICE) {
			Intent intent = ec.b_2.a(activity, JsonUtil.INSTANCE.buildServiceKey(), videoId);
			List<ResolveInfo> resolveInfo = activity.getPackageManager().queryIntentActivities(intent, 0);
			if (null != resolveInfo && !resolveInfo.isEmpty()) {
				activity.startActivityForResult(intent, 332);
			} else {
				YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(activity, 1).show();
			}
		}
	}

	@Override
	public void h(s player, boolean played) {
		activity.youTubePlayer = player;
		// The video id is passed only when played is false and the id is non-empty. A failure
		// there is printed, and setup continues.
		if (!played) {
			if (!TextUtils.isEmpty(videoId)) {
				try {
					player.b(videoId);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		player.e(new androidx.core.view.inputmethod.MultiRoleListener(this));
		LiveProgressListener liveProgressListener = new LiveProgressListener(this, player);
		try {
			// The progress listener is registered directly on the player's b field, wrapped in
			// t_2. A RemoteException is rethrown as q_2, which aborts the rest of h, so no
			// LivePlaybackListener gets attached.
			player.b.T1(new t_2(liveProgressListener));
		} catch (RemoteException remoteException) {
			throw new q_2(remoteException);
		}
		player.f(new LivePlaybackListener(this, player));
	}
}
