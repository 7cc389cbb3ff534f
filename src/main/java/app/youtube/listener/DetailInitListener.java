/*
 * Handles the result of YouTube player initialisation for YoutubeDetailActivity. On failure, C
 * reports a youtube_init_err event and then either shows a recovery dialog or falls back to an
 * external intent. On success, h stores the player on the activity, hands it the video id when
 * appropriate, and attaches a TabConfigurator and an AutoPlayListener, both built with this
 * object. Through this object they reach the activity and its autoPlayNonWifi flag.
 */
package app.youtube.listener;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.JsonUtil;
import com.fentedex.news.history.TabConfigurator;
import com.fentedex.news.youtubelive.YoutubeDetailActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.internal.s;

import java.util.List;

public final class DetailInitListener implements YouTubePlayer.b_2 {

	public final YoutubeDetailActivity activity;

	public final String videoId;

	public DetailInitListener(YoutubeDetailActivity activity, String videoId) {
		this.activity = activity;
		this.videoId = videoId;
	}

	@Override
	public void C(YouTubeInitializationResult result) {
		Report.Builder builder = new Report.Builder();
		builder.eventName = "youtube_init_err";
		builder.topPage = "YoutubeDetailActivity";
		builder.fromLocationId = "9";
		// The enum constant's name records in the report which initialisation error occurred.
		builder.extraParam = result.name();
		ReportUtils.report(new Report(builder));
		// Errors the library marks as user-recoverable get its dialog. ERROR_CONNECTING_TO_SERVICE
		// tries an intent from ec.b_2.a, and any other error is only reported.
		if (result.isUserRecoverableError()) {
			result.getErrorDialog(activity, 1).show();
		} else if (result == YouTubeInitializationResult.ERROR_CONNECTING_TO_SERVICE) {
			Intent intent = ec.b_2.a(activity, JsonUtil.INSTANCE.buildServiceKey(), videoId);
			// The intent is started only if some activity resolves it, because starting an
			// unresolvable intent throws ActivityNotFoundException. With no match, the
			// SERVICE_MISSING dialog is shown instead, and a started intent's result returns with
			// request code 332.
			List<ResolveInfo> resolveInfo = activity.getPackageManager().queryIntentActivities(intent, 0);
			if (null != resolveInfo && !resolveInfo.isEmpty()) {
				activity.startActivityForResult(intent, 332);
			} else {
				YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(activity, 1).show();
			}
		}
	}

	@Override
	public void h(s player, boolean wasRestored) {
		activity.youTubePlayer = player;
		// The video id goes to the player only when wasRestored is false and the id is non-empty.
		// An exception from that call is printed, and setup still attaches the listeners below.
		if (!wasRestored) {
			if (!TextUtils.isEmpty(videoId)) {
				try {
					player.b(videoId);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		player.e(new TabConfigurator(this));
		player.f(new AutoPlayListener(this, player));
	}
}
