/*
 * Builds the whole control overlay in code: a FrameLayout with a full-size gesture view under a
 * top bar and a bottom bar, which mirrors the Player given to setPlayer. A Player.Listener
 * refreshes the play/pause buttons and the progress on every event batch, and reports buffering
 * and playback end to the ControlListener. onScheduledUpdate redraws progress and posts
 * updateProgressAction a second later while the player plays. show and hide toggle visibility and
 * notify listeners. hideAfterTimeout schedules hideAction unless a drag, dontHide or a
 * non-positive timeout prevents it. Both posted actions are cancelled on detach and started again
 * on attach.
 */
package com.news.player.exo.original.api;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fentedex.news.DismissLoadingTask;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.util.Util;

import java.util.Formatter;
import java.util.Locale;

import app.floating.MultiActionRunnable;
import app.res3.ViewIds;
import playback.PositionDurationSetter;

/**
 * The app's playback controls: a top bar (back, title), play/pause, a progress bar with position
 * and duration, the full-screen button, and the podcast's playlist, download, file-size and
 * duration views. It follows the player it is given and hides itself after the show timeout.
 */
public class PlayerControlView extends FrameLayout {

    /** Hears the controls being shown (VISIBLE) or hidden (GONE). */
    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }

    /** Hears the progress and the playback state of the controlled player. */
    public interface ControlListener {
        /**
         * duration is passed on as the player reports it, so it can be C.TIME_UNSET while the
         * length is unknown; the time bar is skipped then, but this still fires.
         */
        void onProgressUpdate(long currentPosition, long bufferedPosition, long duration);

        /**
         * Fires from the player listener only in an event batch that changed the playback state to
         * buffering; onPlaybackEnd works the same way for the ended state.
         */
        default void onBuffering() {
        }

        default void onPlaybackEnd() {
        }

        default void onControllerShown() {
        }

        default void onControllerHidden() {
        }
    }

    /** Asked to start playback when play is pressed while the player is idle. */
    public interface OnPlayWhenIDLEListener {
        /**
         * When set, dispatchPlay calls this instead of preparing and playing an idle or absent
         * player, and does nothing more.
         */
        void onPlayWhenIdle();
    }

    private final LinearLayout topBar;
    private final TextView titleView;
    private final ImageView playView;
    private final ImageView pauseView;
    private final TextView positionView;
    private final TextView durationView;
    public final DefaultTimeBar timeBar;
    /** The area under the bars that takes taps and swipes on the video. */
    public final View gestureView;
    private final ImageView fullScreenView;
    private final ImageView playListView;
    private final ImageView downLoadView;
    private final TextView fileSizeTextView;
    private final TextView durationTextView;
    /**
     * Shared by every time text; Util.getStringForTime clears the builder on each call, so the
     * strings are built one at a time, e.g. 3,725,000 ms gives 1:02:05.
     */
    private final StringBuilder formatBuilder = new StringBuilder();
    private final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
    /**
     * Posted by onScheduledUpdate a second ahead while the player plays; every update,
     * refreshControl and detach remove it first, so at most one is pending.
     */
    private final Runnable updateProgressAction = new MultiActionRunnable(this, 5);
    /**
     * Posted by hideAfterTimeout after showTimeoutMs; cancelled by hide, a scrub start,
     * setDontHide(true) and detach.
     */
    private final Runnable hideAction = new DismissLoadingTask(this, 6);
    /**
     * Every event batch refreshes the buttons and the progress, which is how the one-second cycle
     * starts again after a pause or buffering stopped it.
     */
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onEvents(Player player, Player.Events events) {
            if (events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED) && controlListener != null) {
                if (player.getPlaybackState() == Player.STATE_BUFFERING) {
                    controlListener.onBuffering();
                } else if (player.getPlaybackState() == Player.STATE_ENDED) {
                    controlListener.onPlaybackEnd();
                }
            }
            updatePlayPause();
            onScheduledUpdate();
        }
    };

    @Nullable
    private Player player;
    @Nullable
    private VisibilityListener visibilityListener;
    @Nullable
    private ControlListener controlListener;
    @Nullable
    private OnPlayWhenIDLEListener onPlayWhenIDLEListener;
    @Nullable
    private TimeBar.OnScrubListener scrubListener;
    @Nullable
    private PositionDurationSetter exoPositionDuration;
    /**
     * Starts at zero, so the controls never hide by themselves until a positive timeout is set.
     */
    private int showTimeoutMs;
    /**
     * True while the time bar is dragged: progress updates leave the thumb and position text to
     * the drag, and no hide is scheduled.
     */
    private boolean scrubbing;
    private boolean dontHide;

    public PlayerControlView(Context context) {
        this(context, null);
    }

    public PlayerControlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureView = new View(context);
        addView(gestureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        topBar = new LinearLayout(context);
        topBar.setId(ViewIds.exo_control_top);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        ImageView backView = image(ViewIds.exo_control_back, android.R.drawable.ic_media_previous, "Back");
        topBar.addView(backView);
        titleView = text(ViewIds.exo_control_title);
        topBar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottomBar = new LinearLayout(context);
        bottomBar.setId(ViewIds.exo_control_bottom);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        playView = image(ViewIds.exo_play, android.R.drawable.ic_media_play, "Play");
        pauseView = image(ViewIds.exo_pause, android.R.drawable.ic_media_pause, "Pause");
        positionView = text(ViewIds.exo_position);
        timeBar = new DefaultTimeBar(context);
        timeBar.setId(ViewIds.exo_progress);
        durationView = text(ViewIds.exo_duration);
        fullScreenView = image(ViewIds.exo_full_screen, android.R.drawable.ic_menu_crop, "Full screen");
        // These three views get only a generated id, not a fixed one, so callers reach them
        // through the getters.
        playListView = image(View.generateViewId(), android.R.drawable.ic_menu_agenda, "Playlist");
        downLoadView = image(ViewIds.exo_download, android.R.drawable.stat_sys_download, "Download");
        fileSizeTextView = text(View.generateViewId());
        durationTextView = text(View.generateViewId());
        bottomBar.addView(playView);
        bottomBar.addView(pauseView);
        bottomBar.addView(positionView);
        // Zero width with weight 1 lets the time bar take whatever space the buttons and texts
        // leave.
        bottomBar.addView(timeBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bottomBar.addView(durationView);
        bottomBar.addView(fullScreenView);
        bottomBar.addView(durationTextView);
        bottomBar.addView(fileSizeTextView);
        bottomBar.addView(playListView);
        bottomBar.addView(downLoadView);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        playView.setOnClickListener(v -> dispatchPlay());
        pauseView.setOnClickListener(v -> {
            if (player != null) {
                player.pause();
            }
        });
        timeBar.addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(TimeBar bar, long position) {
                // Cancelling the pending hide keeps the controls up for the whole drag.
                scrubbing = true;
                removeCallbacks(hideAction);
                if (scrubListener != null) {
                    scrubListener.onScrubStart(bar, position);
                }
            }

            @Override
            public void onScrubMove(TimeBar bar, long position) {
                // Dragging only updates the texts, and the player seeks once, in onScrubStop; a
                // duration of C.TIME_UNSET is formatted as zero.
                String text = Util.getStringForTime(formatBuilder, formatter, position);
                positionView.setText(text);
                if (exoPositionDuration != null && player != null) {
                    exoPositionDuration.setPositionDuration(position, player.getDuration(), text,
                            Util.getStringForTime(formatBuilder, formatter, player.getDuration()));
                }
                if (scrubListener != null) {
                    scrubListener.onScrubMove(bar, position);
                }
            }

            @Override
            public void onScrubStop(TimeBar bar, long position, boolean canceled) {
                scrubbing = false;
                // A cancelled drag leaves the position alone; either way the hide timer starts
                // again now that scrubbing is false.
                if (!canceled && player != null) {
                    player.seekTo(position);
                }
                hideAfterTimeout();
                if (scrubListener != null) {
                    scrubListener.onScrubStop(bar, position, canceled);
                }
            }
        });
        // The video styles show the top bar and the full-screen button; the podcast has neither.
        topBar.setVisibility(GONE);
        fullScreenView.setVisibility(GONE);
        // With no player yet, this shows zero times and the play button.
        refreshControl();
    }

    private ImageView image(int id, int drawable, String description) {
        ImageView view = new ImageView(getContext());
        view.setId(id);
        view.setImageResource(drawable);
        view.setContentDescription(description);
        return view;
    }

    private TextView text(int id) {
        TextView view = new TextView(getContext());
        view.setId(id);
        view.setTextColor(Color.WHITE);
        view.setShadowLayer(2f, 0f, 0f, Color.BLACK);
        return view;
    }

    /** Starts playback; an idle player is first prepared, or handed to the idle listener. */
    private void dispatchPlay() {
        // No player and no idle listener does nothing; idle with a listener hands off to it; idle
        // without one prepares and then plays; ended seeks to the default position, so play starts
        // over; any other state just plays.
        if (player == null || player.getPlaybackState() == Player.STATE_IDLE) {
            if (onPlayWhenIDLEListener != null) {
                onPlayWhenIDLEListener.onPlayWhenIdle();
                return;
            }
            if (player == null) {
                return;
            }
            player.prepare();
        } else if (player.getPlaybackState() == Player.STATE_ENDED) {
            player.seekToDefaultPosition();
        }
        player.play();
    }

    @Nullable
    public Player getPlayer() {
        return player;
    }

    /** Follows the given player, or none; the previous one is let go. */
    public void setPlayer(@Nullable Player player) {
        // Returning early keeps the listener from being added twice to the same player.
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            // The old player stops driving this view before the new one is attached.
            this.player.removeListener(playerListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
        }
        updatePlayPause();
        onScheduledUpdate();
    }

    public void setListener(@Nullable VisibilityListener listener) {
        visibilityListener = listener;
    }

    public void setListener(@Nullable ControlListener listener) {
        controlListener = listener;
    }

    /** Hears the user dragging the time bar. */
    public void setScrubListener(@Nullable TimeBar.OnScrubListener listener) {
        scrubListener = listener;
    }

    /** A view that shows the position and duration while the time bar is dragged. */
    public void setExoPositionDuration(@Nullable PositionDurationSetter view) {
        exoPositionDuration = view;
    }

    /** Keeps the controls shown: they no longer hide after the show timeout. */
    public void setDontHide(boolean dontHide) {
        this.dontHide = dontHide;
        // Turning it off schedules nothing; the next show, scrub stop or timeout change starts the
        // hide timer again.
        if (dontHide) {
            removeCallbacks(hideAction);
        }
    }

    public void setOnPlayWhenIDLEListener(@Nullable OnPlayWhenIDLEListener listener) {
        onPlayWhenIDLEListener = listener;
    }

    /** Milliseconds the controls stay after being shown; zero or less keeps them. */
    public void setShowTimeoutMs(int showTimeoutMs) {
        this.showTimeoutMs = showTimeoutMs;
        // For shown controls a new timeout counts from now and replaces any pending hide.
        if (isVisible()) {
            hideAfterTimeout();
        }
    }

    public int getShowTimeoutMs() {
        return showTimeoutMs;
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        // Listeners hear only real changes, but the hide timer starts again on every call, so
        // calling show on shown controls keeps them up for another full timeout.
        if (!isVisible()) {
            setVisibility(VISIBLE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(VISIBLE);
            }
            if (controlListener != null) {
                controlListener.onControllerShown();
            }
            updatePlayPause();
            onScheduledUpdate();
        }
        hideAfterTimeout();
    }

    public void hide() {
        if (isVisible()) {
            setVisibility(GONE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(GONE);
            }
            if (controlListener != null) {
                controlListener.onControllerHidden();
            }
        }
        // Removed even when already hidden, so a pending hide cannot fire later.
        removeCallbacks(hideAction);
    }

    private void hideAfterTimeout() {
        removeCallbacks(hideAction);
        // With a 3000 ms timeout, for example, hideAction runs 3 s after the last show, timeout
        // change or scrub stop, unless a drag or dontHide is active.
        if (showTimeoutMs > 0 && !scrubbing && !dontHide) {
            postDelayed(hideAction, showTimeoutMs);
        }
    }

    private void updatePlayPause() {
        // Pause shows while playback is wanted and the state is buffering or ready; a paused, idle
        // or ended player shows play.
        boolean playing = player != null && player.getPlaybackState() != Player.STATE_IDLE
                && player.getPlaybackState() != Player.STATE_ENDED && player.getPlayWhenReady();
        playView.setVisibility(playing ? GONE : VISIBLE);
        pauseView.setVisibility(playing ? VISIBLE : GONE);
    }

    /** Shows the position, buffer and duration, and runs again while the player plays. */
    public void onScheduledUpdate() {
        removeCallbacks(updateProgressAction);
        if (player == null) {
            return;
        }
        long duration = player.getDuration();
        long position = player.getCurrentPosition();
        long buffered = player.getBufferedPosition();
        // An unknown or zero length leaves the time bar and texts as they were, but the listener
        // below still gets the raw values.
        if (duration != C.TIME_UNSET && duration > 0) {
            if (!scrubbing) {
                timeBar.setPosition(position);
                positionView.setText(Util.getStringForTime(formatBuilder, formatter, position));
            }
            timeBar.setBufferedPosition(buffered);
            timeBar.setDuration(duration);
            durationView.setText(Util.getStringForTime(formatBuilder, formatter, duration));
        }
        if (controlListener != null) {
            controlListener.onProgressUpdate(position, buffered, duration);
        }
        // isPlaying is false while paused, buffering or ended, so the cycle stops then and the
        // player listener starts it again.
        if (player.isPlaying()) {
            postDelayed(updateProgressAction, 1000);
        }
    }

    /** Back to the idle look: no progress, times at zero, and play offered. */
    public void refreshControl() {
        // Cancelling the cycle first keeps a pending update from overwriting the zeros.
        removeCallbacks(updateProgressAction);
        timeBar.setPosition(0);
        timeBar.setBufferedPosition(0);
        positionView.setText(Util.getStringForTime(formatBuilder, formatter, 0));
        durationView.setText(Util.getStringForTime(formatBuilder, formatter, 0));
        updatePlayPause();
    }

    public void setControlTitle(@Nullable String title) {
        titleView.setText(title);
    }

    public void setControlTopVisibility(int visibility) {
        topBar.setVisibility(visibility);
    }

    public void setShowTimeBar(boolean show) {
        // INVISIBLE keeps the bar's space, so the buttons and texts around it do not shift.
        timeBar.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    /** In a list: no top bar, and the full-screen button to enter full screen. */
    public void showListStyle() {
        applyVideoStyle(GONE, GONE);
    }

    /** On a detail page: the back button on top, no title. */
    public void showDetailStyle() {
        applyVideoStyle(VISIBLE, GONE);
    }

    /** In full screen: the back button and the title on top. */
    public void showFullScreenStyle() {
        applyVideoStyle(VISIBLE, VISIBLE);
    }

    /**
     * Every video style shows the full-screen button and hides the podcast's playlist, download,
     * size and duration views; only the top bar and the title differ.
     */
    private void applyVideoStyle(int top, int title) {
        topBar.setVisibility(top);
        titleView.setVisibility(title);
        fullScreenView.setVisibility(VISIBLE);
        playListView.setVisibility(GONE);
        downLoadView.setVisibility(GONE);
        fileSizeTextView.setVisibility(GONE);
        durationTextView.setVisibility(GONE);
    }

    public View getPlayListView() {
        return playListView;
    }

    public View getDownLoadView() {
        return downLoadView;
    }

    public TextView getFileSizeTextView() {
        return fileSizeTextView;
    }

    public TextView getDurationTextView() {
        return durationTextView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detach removed both posted actions, so attaching starts the update cycle again and, for
        // shown controls, the hide timer.
        onScheduledUpdate();
        if (isVisible()) {
            hideAfterTimeout();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(updateProgressAction);
        removeCallbacks(hideAction);
    }
}
