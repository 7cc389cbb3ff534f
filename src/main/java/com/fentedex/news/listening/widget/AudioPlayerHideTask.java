/*
 * Reacts to a playlist change by stopping the player view's progress updates, handing the player
 * back its view listener, hiding the view and resetting the static position and progress state
 * shared by AudioPlayerView.
 */
package com.fentedex.news.listening.widget;

import android.view.View;

import app.listening.PlaylistChangeListener;

public final  class AudioPlayerHideTask implements PlaylistChangeListener {
	public final AudioPlayerView playerView;

	public AudioPlayerHideTask(AudioPlayerView playerView) {
		this.playerView = playerView;
	}

	@Override
	public final  void onChange() {
		// The pending progress callback is removed first so it does not run against the hidden
		// view.
		this.playerView.removeCallbacks(this.playerView.progressRunnable);
		if (this.playerView.player != null && this.playerView.playerListener != null) {
			this.playerView.player.setViewListener(this.playerView.playerListener);
		}

		this.playerView.setVisibility(View.GONE);
		this.playerView.alignToSide();
		this.playerView.setTranslationY(0f);
		AudioPlayerView.alignStart = true;
		AudioPlayerView.currentProgress = 0;
		AudioPlayerView.savedTranslationY = 0f;
		AudioPlayerView.playerStatus = 2;
	}
}
