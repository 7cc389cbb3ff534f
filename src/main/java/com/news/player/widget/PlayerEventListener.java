/*
 * Contract for a player host that is attached to a PlayerSource with a PlayCallback, later
 * detached, and that exposes its player view, listeners, screen-on control, vertical full-screen
 * switch and back-press handling.
 */
package com.news.player.widget;

import com.news.player.exo.original.api.PlayerView;

import video.playback.PlayerSource;
import playback.PlayCallback;
import playback.PlayViewListener;

public interface PlayerEventListener {

    void onAttach(PlayerSource source, PlayCallback playCallback);

    void onDetach();

    PlayerView getPlayerView();

    BaseVideoView.PlaybackListener getEventListener();

    PlayViewListener getPlayViewListener();

    void keepScreenOn();

    void clearKeepScreenOn();

    void setVerticalFullScreen(boolean isVertical);

    boolean onBackPressed();
}
