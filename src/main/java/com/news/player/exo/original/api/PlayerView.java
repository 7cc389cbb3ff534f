/*
 * Shows a player's video inside a frame that keeps the video's shape, with an overlay frame and
 * the controls stacked above it in that order. setPlayer attaches the surface and one shared
 * listener to the player, applies the current video size at once, and hands the player to the
 * controls. From then on the listener keeps the frame's ratio current and calls
 * maybeShowController on every state change. useController, controllerAutoShow and
 * controllerKeptHidden are the switches that every show path checks, and a tap toggles the
 * controls through the same gate.
 */
package com.news.player.exo.original.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * The app's video view: the player's picture in an aspect-ratio frame, an overlay frame for the
 * app's own layers, and the app's PlayerControlView, which a tap shows or hides.
 */
public class PlayerView extends FrameLayout {

    /**
     * Holds the SurfaceView and takes the video's width-to-height ratio; its resize mode decides
     * how that ratio fits inside this view.
     */
    private final AspectRatioFrameLayout contentFrame;
    private final SurfaceView surfaceView;
    private final FrameLayout overlayFrameLayout;
    private final PlayerControlView controller;
    /**
     * One listener instance is added to and removed from each player, so setPlayer can detach
     * exactly what it attached.
     */
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            // A zero side means no size is known yet, and a zero height could not be divided by,
            // so the previous ratio is kept.
            if (videoSize.width > 0 && videoSize.height > 0) {
                // Example: 1920x1080 with square pixels gives 1920 * 1.0 / 1080 ≈ 1.78; 1440x1080
                // with a pixel ratio of 1.333 gives about the same 1.78, so non-square pixels are
                // shown at their real shape.
                contentFrame.setAspectRatio(videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height);
            }
        }

        // Playback state and play-when-ready together decide whether playback is stalled, so a
        // change to either one re-checks the controls.
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            maybeShowController();
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            maybeShowController();
        }
    };

    @Nullable
    private Player player;
    /**
     * When false, the controls never get the player, never show, and the view ignores taps.
     */
    private boolean useController = true;
    /**
     * Read only by maybeShowController, so a change takes effect at the next state change or
     * setPlayer.
     */
    private boolean controllerAutoShow = true;
    /** Set by hideController(true): taps leave the controls hidden until a player is set again. */
    private boolean controllerKeptHidden;
    private int controllerShowTimeoutMs = 5000;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children are added bottom to top: video frame, overlay, controls, so the controls draw
        // over the app's layers and those draw over the video.
        LayoutParams match = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentFrame = new AspectRatioFrameLayout(context);
        surfaceView = new SurfaceView(context);
        contentFrame.addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Centred, so a frame smaller than the view after its ratio is applied sits in the middle.
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
        overlayFrameLayout = new FrameLayout(context);
        addView(overlayFrameLayout, match);
        controller = new PlayerControlView(context);
        controller.setShowTimeoutMs(controllerShowTimeoutMs);
        // The controls start hidden and appear only through showController once a player is set.
        controller.setVisibility(GONE);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Moves the player's picture from one view to another; the old view lets the player go.
     */
    public static void switchTargetView(@Nullable Player player, @Nullable PlayerView oldPlayerView,
                                        @Nullable PlayerView newPlayerView) {
        // When both sides are the same view, including both null, it returns at once; otherwise
        // the second call would take the player from the view that should keep it.
        if (oldPlayerView == newPlayerView) {
            return;
        }
        // The new view attaches first, so the player already renders into the new surface when the
        // old view clears its own surface and drops its listener.
        if (newPlayerView != null) {
            newPlayerView.setPlayer(player);
        }
        if (oldPlayerView != null) {
            oldPlayerView.setPlayer(null);
        }
    }

    @Nullable
    public Player getPlayer() {
        return player;
    }

    public void setPlayer(@Nullable Player player) {
        // The same player again returns early, so the listener is never added twice and a
        // keep-hidden request is not reset.
        if (this.player == player) {
            return;
        }
        // The old player loses both the listener and this surface, since the listener would
        // otherwise keep resizing this frame for a player it no longer shows.
        if (this.player != null) {
            this.player.removeListener(playerListener);
            this.player.clearVideoSurfaceView(surfaceView);
        }
        this.player = player;
        controllerKeptHidden = false;
        if (player != null) {
            player.setVideoSurfaceView(surfaceView);
            player.addListener(playerListener);
            // The listener hears only about changes, so the size the player already has is applied
            // now; 0x0 leaves the ratio untouched.
            VideoSize size = player.getVideoSize();
            playerListener.onVideoSizeChanged(size);
        }
        // With the controller off, the controls hold no player even though this view does.
        controller.setPlayer(useController ? player : null);
        maybeShowController();
    }

    public PlayerControlView getPlayControlView() {
        return controller;
    }

    public FrameLayout getOverlayFrameLayout() {
        return overlayFrameLayout;
    }

    @AspectRatioFrameLayout.ResizeMode
    public int getResizeMode() {
        return contentFrame.getResizeMode();
    }

    public void setResizeMode(@AspectRatioFrameLayout.ResizeMode int resizeMode) {
        contentFrame.setResizeMode(resizeMode);
    }

    public boolean getUseController() {
        return useController;
    }

    /** Without the controller, taps do nothing and the controls stay hidden. */
    public void setUseController(boolean useController) {
        // Turning it on only hands over the player, which may be null, and does not show anything;
        // turning it off hides first and then detaches.
        this.useController = useController;
        if (useController) {
            controller.setPlayer(player);
        } else {
            controller.hide();
            controller.setPlayer(null);
        }
    }

    public boolean getControllerAutoShow() {
        return controllerAutoShow;
    }

    /** Whether the controls show by themselves when playback stops, pauses or ends. */
    public void setControllerAutoShow(boolean controllerAutoShow) {
        this.controllerAutoShow = controllerAutoShow;
    }

    public int getControllerShowTimeoutMs() {
        return controllerShowTimeoutMs;
    }

    public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
        this.controllerShowTimeoutMs = controllerShowTimeoutMs;
        controller.setShowTimeoutMs(controllerShowTimeoutMs);
    }

    public void setControllerVisibilityListener(@Nullable PlayerControlView.VisibilityListener listener) {
        controller.setListener(listener);
    }

    public void setShowTimeBar(boolean show) {
        controller.setShowTimeBar(show);
    }

    public void showController() {
        // Automatic and tap paths both pass this gate, so kept-hidden or switched-off controls
        // stay hidden.
        if (useController && !controllerKeptHidden) {
            controller.show();
        }
    }

    public void hideController() {
        // controllerKeptHidden is left as it is, so a later tap can show the controls again unless
        // an earlier hideController(true) still holds.
        controller.hide();
    }

    /** With keepHidden, taps leave the controls hidden until a player is set again. */
    public void hideController(boolean keepHidden) {
        // Passing false clears an earlier keep-hidden request without waiting for a new player.
        controllerKeptHidden = keepHidden;
        controller.hide();
    }

    private void maybeShowController() {
        if (!controllerAutoShow || player == null) {
            return;
        }
        int state = player.getPlaybackState();
        // STATE_READY with play-when-ready off shows the controls, while STATE_BUFFERING with it
        // on does not; this method never hides them.
        if (state == Player.STATE_IDLE || state == Player.STATE_ENDED || !player.getPlayWhenReady()) {
            showController();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches reach the views below when there is nothing to control.
        if (!useController || player == null) {
            return false;
        }
        // Only the finger lift toggles; down and move events are still consumed, so the view keeps
        // receiving the gesture until ACTION_UP.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (controller.isVisible()) {
                controller.hide();
            } else {
                showController();
            }
        }
        return true;
    }
}
