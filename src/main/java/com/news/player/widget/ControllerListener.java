/*
 * Forwards the control view's shown and hidden events to the action listener held by a
 * BaseVideoView, doing nothing while that listener is null, and ignores progress updates.
 */
package com.news.player.widget;

import com.news.player.exo.original.api.PlayerControlView;

public final class ControllerListener implements PlayerControlView.ControlListener {
  public final BaseVideoView videoView;

  public ControllerListener(BaseVideoView videoView) {
    this.videoView = videoView;
  }


  /**
   * Progress, buffered position and buffered percentage are received but dropped.
   */
  @Override
  public final void onProgressUpdate(long currentPosition, long bufferedPosition,
                                     long bufferedPercentage) {

  }

  @Override
  public final void onControllerShown() {
    if (videoView.actionListener != null) {
      videoView.actionListener.onBack();
    }
  }

  @Override
  public final void onControllerHidden() {
    // The null check lets the video view run with no action listener attached.
    if (videoView.actionListener != null) {
      videoView.actionListener.onControllerHidden();
    }
  }
}
