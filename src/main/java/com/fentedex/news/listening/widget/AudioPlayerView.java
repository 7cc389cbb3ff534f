/*
 * Floating mini player that can be dragged, spins the current article's cover while audio plays
 * and draws a circular progress ring around it. setPlayer registers a PlayerEventListener; on
 * state changes it starts or pauses the rotation, reloads the cover and posts progressRunnable,
 * which calls updateProgress to reschedule itself and pushes a 0–100 percentage to the ring. A
 * drag ends by choosing the start or end edge and clamping the vertical offset, both kept in
 * static fields. Status and progress are static too, so show() restores them on any instance.
 */
package com.fentedex.news.listening.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import com.fentedex.common.report.Report;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.news.activity.MuteClickListener;
import com.fentedex.news.activity.ViewClickListener;
import com.fentedex.news.adapter.holder.NavigationClickListener2;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.football.activity.MatchDetailsConsumer;
import com.fentedex.news.fragment.SwitchConsumer;
import com.fentedex.news.widget.CircleImageView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.galviza.news.more.ke.R;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import app.country.CountryManager;
import com.fentedex.common.utils.DimenUtils;
import app.listening.AudioPlayer;
import app.listening.EmptyItem;
import app.listening.PlayModeItem;
import app.util.ToastUtils;

public class AudioPlayerView extends ConstraintLayout {
    // Whether the folded player is aligned to the start edge instead of the end edge.
    public static boolean alignStart = true;

    /**
     * Read by show() to set the rotation: only 0 starts it, and the other listed values pause it.
     * onPlayerError sets 6, and initPlayerStatus accepts any value except -1.
     */
    public static int playerStatus = 2;
    /**
     * Last progress percentage, shared by all instances; volatile makes a write visible to reads
     * on any thread.
     */
    public static volatile int currentProgress = 0;

    /**
     * Holds the bus subscriptions made in onAttachedToWindow, disposed on detach so no event
     * reaches a detached view.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public CircleImageView coverImage;
    public ValueAnimator rotateAnimator;
    public CircleProgressView progressView;

    /**
     * Touch-down point that onInterceptTouchEvent measures drag distance from.
     */
    public float downTouchX;
    public float downTouchY;
    /**
     * Reference point for onTouchEvent's per-move offset; set on down or when a drag is
     * intercepted.
     */
    public float lastTouchX;
    public float lastTouchY;

    public AudioPlayer player;
    public AudioPlayerHideTask eventListener;
    public PlayerEventListener playerListener;

    /**
     * Tip shown after an automatic track change on network types other than 0 and 1;
     * dismissTipRunnable closes it after 5 s.
     */
    public PopupWindow tipPopup;
    public static boolean noWifiTipShown = false;
    /**
     * Vertical offset kept after a drag, clamped in onTouchEvent and reapplied by alignToSide.
     */
    public static float savedTranslationY;

    public AudioPlayerView(Context context) {
        this(context, null);
    }

    public AudioPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        RxEventBus bus = RxEventBus.Holder.INSTANCE;
        io.reactivex.Flowable emptyItemEvents = bus.observeEvents(EmptyItem.class);
        ThreadPoolExecutor executor = RxExecutors.executor;
        // Both subscriptions deliver on the main thread, so their consumers may touch views;
        // onTouchEvent itself posts EmptyItem after each drag.
        io.reactivex.disposables.Disposable[] subscriptions = {
                emptyItemEvents.observeOn(AndroidSchedulers.mainThread()).subscribe(new MatchDetailsConsumer(this, 1)),
                bus.observeEvents(PlayModeItem.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new SwitchConsumer(this, 4))
        };
        // Collected so that onDetachedFromWindow can dispose them all at once.
        disposables.addAll(subscriptions);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (player != null) {
            if (playerListener != null) {
                player.setViewListener(playerListener);
            }
        }

        // Stops the endless rotation and drops its update listener so coverImage is no longer
        // rotated after detach.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator.removeAllListeners();
            rotateAnimator.removeAllUpdateListeners();
        }

        RxEventBus.dispose(disposables);
    }

    /**
     * Refreshes the ring: updateProgress returns the position and also reposts this runnable, so
     * one post keeps the loop going until playback idles or ends.
     */
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            long position = updateProgress();
            // viewRef is created in onFinishInflate, so before inflation this only reschedules
            // without drawing.
            if (viewRef != null && player != null) {
                long duration = player.getDuration();
                // 获取百分比
                double p = position * 1.0 / duration;
                AudioPlayerView view = (AudioPlayerView) viewRef.target;
                // Truncated to a whole percent, e.g. 30 000 ms of 120 000 ms gives 0.25 and
                // progress 25.
                view.setProgress((int) (p * 100));
            }
        }
    };
    public androidx.core.view.inputmethod.MultiRoleListener viewRef;

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        coverImage = findViewById(com.appsflyer.R.id.image);
        findViewById(R.id.container).setOnClickListener(new NavigationClickListener2(this, 2));
        progressView = findViewById(R.id.audio_player_fold_progress_view);
        // Listeners are created only here, after inflation; setPlayer registers nothing while they
        // are still null.
        viewRef = new androidx.core.view.inputmethod.MultiRoleListener(this);
        playerListener = new PlayerEventListener(this);
        eventListener = new AudioPlayerHideTask(this);
    }
    
    /**
     * Snaps the view to the parent's start or end with a 4 dp margin, unsetting the opposite
     * constraint with -1 and clearing the horizontal drag offset, then restores the saved vertical
     * offset.
     */
    public final void alignToSide() {
        setTranslationX(0);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        if (alignStart) {
            layoutParams.endToEnd = -1;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.setMarginStart(DimenUtils.dp2px(4, getContext()));
        } else {
            layoutParams.startToStart = -1;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.setMarginEnd(DimenUtils.dp2px(4, getContext()));
        }
        setLayoutParams(layoutParams);
        setTranslationY(savedTranslationY);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        super.onInterceptTouchEvent(ev);

        if (getParent() != null) {
            // Keeps ancestors from intercepting, so the whole gesture reaches this view.
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTouchX = ev.getX();
                downTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = (int) Math.abs(ev.getX() - downTouchX);
                int deltaY = (int) Math.abs(ev.getY() - downTouchY);
                // Squared distance against 8²: moves of 6 and 6 px give 72 > 64 and start a drag,
                // while 5 and 5 give 50 and stay a tap for the children. Each axis is truncated to
                // whole pixels first.
                int delta = deltaX * deltaX + deltaY * deltaY;
                if (delta > 8 * 8) {
                    // Once intercepted, onTouchEvent never gets the ACTION_DOWN, so its reference
                    // point is seeded here.
                    lastTouchX = ev.getX();
                    lastTouchY = ev.getY();
                    return true;
                }
            default:
                break;
        }
        return false;
    }
    
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // getX() is relative to the view, which moves along with its translation, so the
                // difference from the fixed reference point stays the movement since the last
                // event.
                float deltaX = event.getX() - lastTouchX;
                float deltaY = event.getY() - lastTouchY;
                setTranslationX(getTranslationX() + deltaX);
                setTranslationY(getTranslationY() + deltaY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float translationX = getTranslationX();
                // arabic
                if (TextUtils.equals(CountryManager.getLanguage2(), "ar")) {
                    // With Arabic, the layout runs right to left and start is the right edge, so
                    // the sign is flipped to keep the edge tests below in start/end terms.
                    translationX = -translationX;
                }
                // Switches to end alignment only when half the width plus the offset passes the
                // screen middle: width 100, offset 500 on a 1080 px screen gives 550 > 540.
                // Otherwise the current side is kept.
                if (translationX > 0) {
                    int endX = (getWidth() / 2 + (int) translationX);
                    int boundity = getContext().getResources().getDisplayMetrics().widthPixels / 2;
                    if (endX > boundity) {
                        alignStart = false;
                    }
                } else {
                    // The offset is zero or negative here, so subtracting it measures the drag
                    // toward start: width 100, offset -500 gives 550 > 540 and start alignment.
                    int startX = (getWidth() / 2 - (int) translationX);
                    int boundity = getContext().getResources().getDisplayMetrics().widthPixels / 2;
                    if (startX > boundity) {
                        alignStart = true;
                    }
                }
                savedTranslationY = getTranslationY();
                int height = getContext().getResources().getDisplayMetrics().heightPixels;
                Context context = getContext();
                int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                height -= context.getResources().getDimensionPixelSize(resourceId);
                // Usable height is the screen minus the status bar. Upward offset is limited to
                // 80% of it minus the view height, downward to 20%: with 2000 px and a 200 px
                // view, -1500 becomes -1400 and 500 becomes 400.
                if (-savedTranslationY > height * 0.8 - getHeight()) {
                    savedTranslationY = -(float) (height * 0.8 - getHeight());
                } else if (savedTranslationY > height * 0.2) {
                    savedTranslationY = (float) (height * 0.2);
                }
                // Only the stored offset is clamped; the live translation stays as dragged until
                // alignToSide applies both values.
                RxEventBus.Holder.INSTANCE.post(new EmptyItem());
                break;
        }
        // Claims every event so the rest of the gesture stays with this view.
        return true;
    }

    public void setPlayer(AudioPlayer player) {
        // Rejecting the current player keeps the listeners from being added twice to it.
        if (player == null || this.player == player) {
            return;
        }
        this.player = player;
        loadCover();
        if (this.player != null) {
            if (playerListener != null) {
                this.player.addListener(playerListener);
            }
            if (eventListener != null) {
                this.player.addPlaybackCallback(eventListener);
            }
        }
    }

    /**
     * Shows the first image of the current article, or the default drawable when it has none; with
     * no player or no article the cover is left as it is.
     */
    public final void loadCover() {
        if (player == null) {
            return;
        }
        ListArticle article = this.player.getCurrentArticle();
        if (article == null) {
            return;
        }
        List<String> imgUrls = article.imgUrls;
        if (imgUrls == null || imgUrls.isEmpty()) {
            coverImage.setImageResource(R.drawable.ic_follow_default);
            return;
        }
        ImageLoader.loadImageWithPlaceholders(getContext(),
                imgUrls.get(0),
                coverImage, R.drawable.ic_follow_default, R.drawable.ic_follow_default);
    }
    
    public final void startRotation() {
        // Built once and reused: a linear 0–360° turn every 6 s, repeated forever, that rotates
        // coverImage.
        if (rotateAnimator == null) {
            rotateAnimator = ValueAnimator.ofFloat(0f, 360f);
            rotateAnimator.setDuration(6000);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.addUpdateListener(
                    new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (float) animation.getAnimatedValue();
                            coverImage.setRotation(value);
                        }
                    }
            );
        }
        rotateAnimator.start();
    }

    public void show() {
        setVisibility(View.VISIBLE);
        alignToSide();

        // Values -1 through 6 other than 0 pause the rotation if it exists; values outside that
        // range leave it as it is.
        switch (playerStatus) {
            case -1:
            case 6:
                if (rotateAnimator != null) {
                    rotateAnimator.pause();
                }
                break;
            case 0:
                startRotation();
                break;
            case 1:
            case 4:
                if (rotateAnimator != null) {
                    rotateAnimator.pause();
                }
                break;
            case 2:
            case 5:
                if (rotateAnimator != null) {
                    rotateAnimator.pause();
                }
                break;
            case 3:
                if (rotateAnimator != null) {
                    rotateAnimator.pause();
                }
                break;
            default:
                break;
        }
        progressView.setProgress(currentProgress);
    }

    public void hide() {
        // Pauses the player only when it reports buffering, then stops the progress loop before
        // hiding.
        if (player != null && player.isBuffering()) {
            this.player.pause();
        }
        removeCallbacks(progressRunnable);
        setVisibility(View.GONE);
    }
    
    public void initPlayerStatus(int status) {
        // -1 leaves the stored status unchanged.
        if (status != -1) {
            playerStatus = status;
        }
    }
    
    public void initProgress(int progress) {
        // -1 keeps the stored progress but still redraws it.
        if (progress != -1) {
            currentProgress = progress;
        }
        progressView.setProgress(currentProgress);
    }

    public static final int EMPTY_PROGRESS = 0;

    /**
     * Also stores the value so that show() and initProgress can restore it.
     */
    public void setProgress(int progress) {
        progressView.setProgress(progress);
        currentProgress = progress;
    }

    /**
     * Returns the position in ms, or 0 without a player or with an empty timeline. While playback
     * is neither idle nor ended it reposts progressRunnable, first removing any pending post so
     * only one stays queued.
     */
    public long updateProgress() {
        long position = 0L;
        Timeline timeline;
        if (player != null && (timeline = player.getTrackSelector()) != null && !timeline.isEmpty()) {
            position = player.getCurrentPosition();
        }
        removeCallbacks(progressRunnable);
        final int playbackState = player == null ? Player.STATE_IDLE : player.getPlaybackState();
        // A null player maps to STATE_IDLE, so player is non-null inside this block.
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            long delayMs;
            if (player.isPlaying() && playbackState == Player.STATE_READY) {
                float playbackSpeed = player.getPlayer().speed;
                // Very slow speeds, and any state that isn't actively playing, update once a
                // second; speeds above 5 update every 200 ms.
                if (playbackSpeed <= 0.1f) {
                    delayMs = 1000L;
                } else if (playbackSpeed <= 5f) {
                    // Aims the next update at a whole media-time tick: at speed 1 the period is
                    // 1000 ms, so position 2300 waits 700 ms, and position 2850 would wait only
                    // 150, under a fifth of the period, so it waits 1150. At speed 0.5 the period
                    // is 500 ms.
                    long mediaTimeUpdatePeriodMs = 1000 / Math.max(1, Math.round(1 / playbackSpeed));
                    long mediaTimeDelayMs = mediaTimeUpdatePeriodMs - (position % mediaTimeUpdatePeriodMs);
                    if (mediaTimeDelayMs < (mediaTimeUpdatePeriodMs / 5)) {
                        mediaTimeDelayMs += mediaTimeUpdatePeriodMs;
                    }
                    // Media time becomes wall time by dividing by the speed, e.g. 700 ms at speed
                    // 2 waits 350 ms.
                    delayMs = playbackSpeed == 1 ? mediaTimeDelayMs : (long) (mediaTimeDelayMs / playbackSpeed);
                } else {
                    delayMs = 200;
                }
            } else {
                delayMs = 1000L;
            }
            postDelayed(progressRunnable, delayMs);
        }
        return position;
    }

    public final Runnable dismissTipRunnable = new Runnable() {
        @Override
        public void run() {
            // Failures while dismissing are only printed, never thrown from the posted runnable.
            try {
                if (tipPopup != null && tipPopup.isShowing()) {
                    tipPopup.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Holds the view weakly so the player's listener list doesn't keep it alive; callbacks that
     * touch the view return early once it is collected.
     */
    public static final class PlayerEventListener implements Player.Listener {
        public final WeakReference<AudioPlayerView> viewRef;

        public PlayerEventListener(AudioPlayerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            final AudioPlayerView view = viewRef.get();
            if (view == null) {
                return;
            }

            Runnable progressRunnable = view.progressRunnable;
            // Playing and ready: spin, refresh the cover and start the progress loop at once. Any
            // other combination pauses the spin and cancels pending updates.
            if (playWhenReady && playbackState == Player.STATE_READY) {
                view.startRotation();
                view.loadCover();
                view.post(progressRunnable);
            } else  {
                if (view.rotateAnimator != null) {
                    view.rotateAnimator.pause();
                }
                view.removeCallbacks(progressRunnable);
            }
        }

        @Override
        public final void onPositionDiscontinuity(int reason) {
            final AudioPlayerView view = viewRef.get();
            if (view == null) {
                return;
            }

            if (view.player == null) {
                return;
            }

            view.loadCover();

            // Only an automatic move to the next item resets the ring and checks the network: type
            // 0 toasts, type 1 does nothing, and any other type shows the tip popup.
            if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                view.setProgress(0);
                int networkType = NetworkUtils.getNetworkType(view.getContext());
                switch (networkType) {
                    case 1:
                        break;
                    case 0:
                        ToastUtils.showResToast(R.string.listen_no_network_tips);
                        break;
                    default:
                        // Shown at most once while the static flag stays set, and only when the
                        // view's window has focus.
                        if (!noWifiTipShown && view.hasWindowFocus()) {
                            View v = View.inflate(view.getContext(), R.layout.layout_listening_no_wifi_tip, null);
                            view.tipPopup = new PopupWindow(v);
                            view.tipPopup.setOutsideTouchable(true);
                            view.tipPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                            view.tipPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                            view.tipPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            int[] location = new int[2];
                            view.getLocationOnScreen(location);
                            // Measured first because the popup's height is needed to place it
                            // before it is laid out.
                            v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                            int measuredHeight = v.getMeasuredHeight();
                            // Sits just above the view: y is the view's top minus the popup
                            // height, and x is shifted 10 dp right when start-aligned, left
                            // otherwise.
                            int x = location[0] + DimenUtils.dp2px(10, view.getContext()) * (alignStart ? 1 : -1);
                            view.tipPopup.showAtLocation(view, Gravity.START | Gravity.TOP, x,
                                    location[1] - measuredHeight);
                            v.findViewById(R.id.listening_auto_play_view).setOnClickListener(new ViewClickListener(view, 3));
                            v.findViewById(R.id.listening_pause_view).setOnClickListener(new MuteClickListener(view, 2));
                            // Auto-dismisses after 5 s unless the popup is already gone.
                            view.postDelayed(view.dismissTipRunnable, 5 * 1000);
                            noWifiTipShown = true;

                            // report
                            Report.Builder builder = new Report.Builder();
                            builder.referrer = "listen_player_notification";
                            androidx.core.os.ReportHelpers.submit(builder);
                        }
                        break;
                }
            }
        }

        /**
         * This and the other empty callbacks ignore their events; only state changes, automatic
         * transitions and errors affect the view.
         */
        public final void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        @Override
        public final void onPlayerError(PlaybackException error) {
            // Stored statically, so the next show() pauses the rotation and draws an empty ring.
            playerStatus = 6;
            currentProgress = 0;
        }

        @Override
        public final void onTimelineChanged(Timeline timeline, int reason) {
        }

        @Override
        public final void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public final void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        @Override
        public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        }

        public final void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        @Override
        public final void onIsPlayingChanged(boolean isPlaying) {

        }

        @Override
        public final void onMediaItemTransition(MediaItem mediaItem, int reason) {

        }

        @Override
        public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

        }

        @Override
        public final void onPlaybackStateChanged(int state) {

        }

        @Override
        public final void onIsLoadingChanged(boolean isLoading) {

        }

        @Override
        public final void onEvents(Player player, Player.Events events) {

        }

        @Override
        public final void onAvailableCommandsChanged(Player.Commands availableCommands) {

        }

        @Override
        public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

        }

        @Override
        public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

        }

        public final void onStaticMetadataChanged(List metadataList) {

        }

        public final void onSeekProcessed() {

        }

    }
}
