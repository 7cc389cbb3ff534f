/*
 * Player event listener that DetailInitListener creates once the player is ready. Only e() does
 * any work, and the other callbacks are empty.
 */
package app.youtube.listener;

import android.os.RemoteException;

import com.fentedex.common.BaseApp;
import com.fentedex.common.utils.CollectionUtils;
import com.fentedex.news.App;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.internal.q_2;
import com.google.android.youtube.player.internal.s;

public final class AutoPlayListener implements YouTubePlayer.d_2 {

	public final DetailInitListener detailListener;

	/**
	 * Typed as YouTubePlayer, but the constructor only accepts an s, so e() can cast it back
	 * safely.
	 */
	public final YouTubePlayer player;

	public AutoPlayListener(DetailInitListener detailListener, s player) {
		this.detailListener = detailListener;
		this.player = player;
	}

	@Override
	public void b() {

	}

	@Override
	public void c() {

	}

	@Override
	public void a() {

	}

	@Override
	public void onError() {
	}

	@Override
	public void d() {

	}

	@Override
	public void e() {
		int defaultValue = App.DEFAULT_VALUE;
		// Goes on only on Wi-Fi or when the activity's autoPlayNonWifi flag allows other networks.
		// Otherwise the player is left untouched.
		if (CollectionUtils.isWifi(BaseApp.getContext()) || detailListener.activity.autoPlayNonWifi) {
			s youTubePlayer = (s) player;
			// Starts playback when the player is not already playing
			if (!youTubePlayer.d()) {
				try {
					youTubePlayer.b.d();
				} catch (RemoteException e) {
					// A RemoteException from the player call is rethrown wrapped in q_2 rather
					// than swallowed.
					throw new q_2(e);
				}
			}
		}
	}
}
