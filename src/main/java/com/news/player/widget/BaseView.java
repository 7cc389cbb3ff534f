/*
 * Builds the video player container: a black PlayerView fills the view, a playing-hint strip sits
 * inside the player, and gesture, preview and hint overlays are stacked in the player's overlay
 * frame. A boolean XML attribute fixed at construction decides whether the list or detail style is
 * applied, both now and again when leaving full screen. The full-screen state lives in public
 * fields read by back handling and window-focus handling. exitFullScreen moves the player back
 * into this view and restores portrait, window flags and the saved system UI flags, so `activity`
 * and `orientationListener` must be assigned before it runs.
 */
package com.news.player.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.exoplayer2.Player;
import com.news.player.exo.original.api.PlayerControlView;
import com.news.player.exo.original.api.PlayerView;

import playback.PlayCallback;
import gesture.GestureComponent;
import res.StyleableResources;

/**
 * Abstract base holding the child views and full-screen state; the many show and set methods
 * forward visibility, style, title and player changes to the matching child.
 */
public abstract class BaseView extends FrameLayout {


    /**
     * Each child view is created once in the constructor; only controlView is not built here but
     * taken from the player view.
     */
    public final PlayerView playerView;
    public final PlayerControlView controlView;
    public final HintControlView hintView;
    public final GestureControlView gestureView;
    public final PlayingHintView playingHintView;
    public final PreviewView previewView;

    /**
     * Fixed at construction from the in-list XML attribute; false when no attributes are given or
     * the attribute is absent.
     */
    public final boolean inList;
    public boolean verticalFullScreen;
    /**
     * Only changed through setFullScreen; exitFullScreen resets it to false, and onBackPressed and
     * onWindowFocusChanged read it.
     */
    public boolean fullScreen;

    /**
     * Must be set before exitFullScreen, before a focus change while full screen, and before
     * orientation events, since all of these call into it without a null check.
     */
    public Activity activity;
    public OrientationListener orientationListener;
    /**
     * System UI flags written back to the decor view when full screen is left.
     */
    public int uiVisibility = View.SYSTEM_UI_FLAG_VISIBLE;

    public BaseVideoView.PlaybackListener videoViewListener;

    public PlayCallback playCallback;

    public BaseView(@NonNull Context context) {
        this(context, null, 0);
    }

    public BaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // One params object, matching the parent in both directions, is shared by the two addView
        // calls below.
        FrameLayout.LayoutParams layPrams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // Every child gets the same attrs and defStyleAttr, so a single XML element can configure
        // all of them through their own styleables.
        playerView = new PlayerView(getContext(), attrs, defStyleAttr);
        playerView.setBackgroundColor(Color.BLACK);

        controlView = playerView.getPlayControlView();

        hintView = new HintControlView(getContext(), attrs, defStyleAttr);
        gestureView = new GestureControlView(getContext(), attrs, defStyleAttr);
        playingHintView = new PlayingHintView(getContext(),attrs,defStyleAttr);
        previewView = new PreviewView(getContext(), attrs, defStyleAttr);

        addView(playerView, layPrams);
        // The playing hint is placed inside the player view rather than in this view, so it
        // travels with the player when the player is moved to another parent.
        playerView.addView(playingHintView,layPrams);

        boolean  expend = false;

        if (attrs != null) {
            TypedArray a = null;
            try {
                // Reads the BaseVideoView styleable with no default style attribute or resource,
                // so only XML and theme values count.
                a = getContext().getTheme().obtainStyledAttributes(attrs, StyleableResources.BaseVideoView, 0, 0);
                expend = a.getBoolean(StyleableResources.BaseVideoView_player_in_list_flag, false);
            } finally {
                if (a != null) {
                    a.recycle();
                }
            }
        }

        inList = expend;
        // The controller hides itself after 2000 ms without interaction.
        playerView.setControllerShowTimeoutMs(2000);
        ViewGroup contentView = playerView.getOverlayFrameLayout();
        // Appending at getChildCount() stacks the overlays in call order: gesture at the bottom,
        // then preview, then hint on top, so the hint covers the others where they overlap.
        contentView.addView(gestureView, contentView.getChildCount());
        contentView.addView(previewView, contentView.getChildCount());
        contentView.addView(hintView, contentView.getChildCount());

        if (isInList()) {
            showListStyle();
        } else {
            showDetailStyle();
        }

        // Starting state: the preview is visible, while the hint and the playing-hint strip stay
        // hidden until playback code shows them.
        showPreview(View.VISIBLE);
        showHint(View.GONE);
        showPlayingHint(View.GONE);

    }

    public View getGestureBrightnessLayout() {
        return gestureView.getBrightnessLayout();
    }

    public View getGestureProgressLayout() {
        return gestureView.getProgressLayout();
    }

    public View getGestureVolumeLayout() {
        return gestureView.getVolumeLayout();
    }

    public PlayerView getPlayerView() {
        return playerView;
    }

    public AppCompatImageView getPreview() {
        return previewView.getPreView();
    }


    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isInList() {
        return inList;
    }

    public boolean isVerticalFullSreen() {
        return verticalFullScreen;
    }

    /**
     * Leaving full screen restores the list or detail style, re-parents the player into this view,
     * clears the flag, stops the orientation sensor and returns the window to portrait with the
     * saved UI flags.
     */
    public final void exitFullScreen() {
        /**
         * 退出全屏
         *
         * 恢复隐藏的view
         */
        if (isInList()) {
            showListStyle();
        } else {
            showDetailStyle();
        }

        ViewGroup.LayoutParams layPrams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        PlayerView player = getPlayerView();
        // The player may still sit in another container while full screen; it has to be removed
        // first because addView throws IllegalStateException for a view that already has a parent.
        ViewGroup parentView = (ViewGroup) player.getParent();
        if (parentView != null) {
            parentView.removeView(player);
        }
        addView(player, layPrams);
        setFullScreen(false);

        /**
         * 退出全屏，停止监听
         */
        SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.unregisterListener(orientationListener);

        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Portrait is forced no matter which landscape direction the sensor last requested.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().getDecorView().setSystemUiVisibility(uiVisibility);

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Returns true only when the press was used to leave full screen, so the caller can skip its
     * own back handling.
     */
    public boolean onBackPressed() {
        if (isFullScreen()) {
            exitFullScreen();

            return true;

        }
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {

        super.onWindowFocusChanged(hasWindowFocus);

        // Each time the window regains focus while full screen, the full-screen window flag and
        // immersive-sticky flags are applied again, hiding the status and navigation bars.
        if (isFullScreen() && hasWindowFocus) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }

    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setGestureComponent(GestureComponent gestureComponent) {

    }

    public void setPlayCallback(PlayCallback mPlayCallback) {
        this.playCallback = mPlayCallback;
    }

    public void setPlayer(Player player) {
        playerView.setPlayer(player);

        if (playingHintView != null) {
            playingHintView.setPlayer(player);
        }
    }

    public void setPreviewDuration(String previewDuration) {
        previewView.setPreviewDuration(previewDuration);
    }

    public void setPreviewLayoutVisibility(int visiblity) {
        previewView.setVisibility(visiblity);
    }

    public void setStarTimes(boolean starTimes) {
        hintView.setStarTimes(starTimes);
    }

    /**
     * The same title goes to both the control bar and the preview overlay.
     */
    public void setTitle(String title) {
        controlView.setControlTitle(title);
        previewView.setTitle(title);
    }

    public void setVerticalFullScreen(boolean verticalFullScreen) {
        this.verticalFullScreen = verticalFullScreen;
    }

    public void showDetailStyle() {

        if (controlView != null) {
            controlView.showDetailStyle();
        }
        hintView.showDetailStyle();
    }

    public void showFullScreenStyle() {

        if (controlView != null) {
            controlView.showFullScreenStyle();
        }
        hintView.showFullScreenStyle();
    }

    public void showGesture(int visibility) {
        if (gestureView != null) {
            gestureView.setVisibility(visibility);
        }
    }

    public void showHint(int visibility) {
        if (hintView != null) {
            hintView.setVisibility(visibility);
        }
    }

    public void showListStyle() {
        if (controlView != null) {
            controlView.showListStyle();
        }
        hintView.showListStyle();
    }

    public void showLoading(int visibility) {
        hintView.showLoading(visibility);
    }

    public void showPlayingHint(int visibility) {
        if (playingHintView != null) {
            playingHintView.setVisibility(visibility);
        }
    }

    public void showPreview(int visibility) {
        if (previewView != null) {
            previewView.setVisibility(visibility);
        }
    }

    private void setControlTopVisibility(int visibility) {
        if (controlView != null) {
            controlView.setControlTopVisibility(visibility);
        }
    }

    /**
     * Turns gravity readings into landscape requests while it is registered with the
     * SensorManager; exitFullScreen unregisters it.
     */
    public final class OrientationListener implements SensorEventListener {

        /**
         * Wall-clock time in ms of the last requested rotation, used to throttle changes.
         */
        public long lastRotateTime = 0;

        @Override
        public final void onAccuracyChanged(Sensor sensor, int accuracy) {
            // do nothing
        }

        @Override
        public final void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            float x = values[0]; // 横轴方向上的重力值
            float y = values[1]; // 纵轴方向上的重力值
            float z = values[2]; // 垂直手机屏幕方向上的重力值

            // A reading with magnitude above 9 m/s² on the x axis, near full gravity, means the
            // device is held on its side. For example, x = 9.5 asks for landscape, x = -9.5 asks
            // for reverse landscape, and x = 5 is ignored.
            if (x < -9 || x > 9) {
                // At most one rotation every 1500 ms: after a rotation at t = 10000, readings
                // before t = 11501 change nothing.
                if ((System.currentTimeMillis() - lastRotateTime) > 1500) {

                    if (x > 0) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }

                    lastRotateTime = System.currentTimeMillis();
                }
            }

        }
    }


}
