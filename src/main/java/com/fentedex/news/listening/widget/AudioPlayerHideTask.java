package com.fentedex.news.listening.widget;

import android.view.View;

import app.listening.PlaylistChangeListener;

/**
 * Hides the player when the playlist changes and resets its shared static state, so whichever
 * AudioPlayerView shows next starts from these defaults.
 */
public final  class AudioPlayerHideTask implements PlaylistChangeListener {
	public final AudioPlayerView playerView;

	public AudioPlayerHideTask(AudioPlayerView playerView) {
		this.playerView = playerView;
	}

	@Override
	public final  void onChange() {
		AudioPlayerView view = this.playerView;
		// Removing the pending progress callback first keeps a queued update from touching the
		// view after it is hidden.
		view.removeCallbacks(view.progressRunnable);
		if (view.player != null && view.playerListener != null) {
			view.player.setViewListener(view.playerListener);
		}

		view.setVisibility(View.GONE);
		view.alignToSide();
		view.setTranslationY(0f);
		AudioPlayerView.alignStart = true;
		AudioPlayerView.currentProgress = 0;
		AudioPlayerView.savedTranslationY = 0f;
		AudioPlayerView.playerStatus = 2;
	}
}
