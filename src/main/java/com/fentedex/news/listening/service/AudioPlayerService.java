/*
 * Hosts one shared ExoPlayer and a concatenated playlist of article audio, and hands clients a
 * LocalBinder to drive them. Clients bind, load articles through setPlaylist, playPlaylist or
 * playArticle, then call play, pause, seek and next; each article with an audio URL becomes a
 * progressive media source tagged with that article. A single player listener turns state changes
 * and item transitions into PlayModeItem and PairItem events on RxEventBus. The same listener
 * submits start, progress, full-play and error reports, and requests up to 50 more items from
 * authorAudios when playback nears either end of the playlist. A main-thread Handler reschedules a
 * progress runnable about once per media second, and many of the binder's methods assert they run
 * on the main looper.
 */
package com.fentedex.news.listening.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.audio.mapper.ListArticleMapper;

import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import app.audio.AudioNotification;
import app.audio.PlayListStore;
import app.audio.PlaybackConnector;

import app.dorrinor.DelegatingHandler;

import com.google.android.exoplayer2.util.Assertions;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ActivityTracker;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.adapter.ResponseHandler;
import com.fentedex.news.adapter.holder.CallbackDispatcher;
import com.fentedex.news.data.AudioVO;
import com.fentedex.news.data.AuthorAudio;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.fcm.ResponseMapper;
import com.fentedex.news.fragment.ActionDispatcher;
import com.fentedex.news.fragment.ArticleEventConsumer;
import app.football.callback.MultiCallbackHandler;
import com.fentedex.news.fragment.MultiActionHandler;
import com.fentedex.news.football.model.ModelMapper;
import com.fentedex.news.history.HistoryLoader;
import com.fentedex.news.listening.widget.AudioPlayerView;
import com.fentedex.news.network.ApiService;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.galviza.news.more.ke.R;

import com.google.android.exoplayer2.upstream.DefaultDataSource;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.BiConsumerSingleObserver;

import io.reactivex.disposables.Disposable;

import app.chat.send.AudioRxCallback;

import app.football.callback.AuthorAudioConsumer;
import app.football.callback.AuthorAudioFlatMapper;
import app.football.callback.DeferredTask;
import app.football.callback.SelectTeamErrorHandler;

import app.util.ToastUtils;

import app.listening.AudioPlayer;
import app.listening.PairItem;
import app.listening.PlayModeItem;
import app.listening.PlaylistChangeListener;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * A bound-only service: onBind creates one LocalBinder lazily and returns that same instance on
 * every later bind, and onCreate adds nothing of its own.
 */
public class AudioPlayerService extends Service {

    /**
     * Shared by the service and every binder: it runs the progress updater and the task posted
     * from the load control. onDestroy and the pause branch of the listener clear all of its
     * callbacks, not only the updater.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Created on first bind and kept for the service's life, so a rebind reuses the same playlist
     * and notification helper.
     */
    public LocalBinder binder;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        if (binder == null) {
            binder = new LocalBinder(this);
        }
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainHandler != null) {
            // Passing null drops every pending runnable and message on the shared handler, so no
            // progress update fires after the service is gone.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The superclass result is kept and returned unchanged, so whether onRebind is called
        // later follows Service's default of false.
        boolean onUnbind = super.onUnbind(intent);
        try {
            // Passing true also removes the notification, and the helper is then dismissed. Any
            // exception is printed and swallowed so that unbinding still completes.
            stopForeground(true);
            if (binder != null && binder.mediaController != null) {
                AudioNotification mediaController = binder.mediaController;
                mediaController.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return onUnbind;
    }

    /**
     * Channel id set on each report built here: "fg" while the tracker says the app is in the
     * foreground, otherwise "bg".
     */
    public static String getForegroundTag() {
        return ActivityTracker.getInstance().isForeground() ? "fg" : "bg";
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * The player API handed to clients. Each binder owns its playlist, data source factory and
     * notification helper, but the player is static and so shared: the constructor reuses an
     * existing player and only builds one when none exists.
     */
    public static final class LocalBinder extends Binder implements AudioPlayer {

        /**
         * Values for report fields: SOURCE_TYPE goes on reports sent for titled playlists, and the
         * referrers tag start, progress, full-play and error reports; the full-play name is also
         * used as an action.
         */
        private static final String SOURCE_TYPE = "6";
        private static final String ACTION_AUDIO_PLAY = "audio_play";
        private static final String REFERRER_LISTEN_PLAYER_PLAY = "listen_player_play";
        private static final String REFERRER_PROGRESS = "listen_player_progress";
        private static final String REFERRER_FULL_PLAY = "listen_player_fullplay";
        private static final String REFERRER_PLAYER_ERROR = "listen_player_error_play";

        /**
         * Static, so it outlives a single binder: release nulls it, and the next binder to be
         * constructed builds a fresh one. Uses are null-checked for that reason.
         */
        @Nullable
        public static SimpleExoPlayer player;
        /**
         * The player is prepared from this object, so adding, moving or removing sources here
         * changes what the player plays. Each source carries its ListArticle as the media item
         * tag.
         */
        public final ConcatenatingMediaSource playlist;
        /**
         * Shared by every progressive source built for this playlist.
         */
        public final DefaultDataSource.Factory dataSourceFactory;
        /**
         * Holds weak references to the callbacks passed to addPlaybackCallback, so this set does
         * not keep a callback alive.
         */
        public final HashSet listeners = new HashSet();
        /**
         * Runs on mainHandler; each run calls getPlaybackPosition, which reposts it, so once
         * started it keeps going until the player is idle or ended or the handler is cleared.
         */
        public final Runnable progressUpdater;

        /**
         * While headLoading is set, no new request for earlier items is made; tailLoading does the
         * same for later items. setPlaylist resets both flags to false.
         */
        public boolean headLoading = false;
        public boolean tailLoading = false;
        /** Set when the last fetch of earlier or later items came back short of a full page. */
        public boolean noMoreData = false;

        /** The player listener as the fetch of later items sees it: it hands back its binder. */
        public interface ExtractorCallback {
            LocalBinder getBinder();
        }

        /**
         * List id sent with every authorAudios request; playPlaylist acts only when its list id
         * equals this one.
         */
        public String playListName;

        /**
         * Direction flag sent with requests. reset flips it between 0 and 1 after reversing the
         * playlist, and the request for earlier items sends 1 when it is 0 and 0 otherwise.
         */
        public int playMode = 0;

        /**
         * Last known playing article id; getCurrentArticleId falls back to it when the player has
         * no valid window.
         */
        public String currentArticleId;

        /**
         * Wall-clock start in ms of the current listening stretch. A value of 0 or less, such as
         * -1, means nothing is being timed, and reportPlayProgress then skips. It is restarted
         * after each progress report so that stretches do not overlap.
         */
        public long playStartTime;

        /**
         * reportedPosition and durationSeconds are whole seconds rounded to nearest by the
         * progress updater; reportPlayStop divides the first by the second. pendingSeekPosition is
         * a position in ms, applied once the player is ready after a rebuild, and -1 means none.
         */
        public long reportedPosition;
        public long durationSeconds;
        public long pendingSeekPosition = -1L;

        /**
         * Id of the article whose playback last failed, returned by getPlaylistId.
         */
        public String errorArticleId;
        /**
         * Notification helper wired to this binder at the end of the constructor.
         */
        public final AudioNotification mediaController;

        @SuppressLint("CheckResult")
        public void appendAudios(List<AudioVO> audios) {
            Observable.fromIterable(audios)
                    .map(new ResponseHandler(1))
                    .filter(new androidx.room.MainTabFunction(2))
                    .map(new ModelMapper(this, 1))
                    .filter(new AudioDorriNor())
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BiConsumerSingleObserver<>(new CallbackDispatcher(this)));
        }

        /**
         * The one listener this binder attaches to the shared player in its constructor. Only
         * onPlayerStateChanged, onPlayerError and onPositionDiscontinuity have bodies; every other
         * override does nothing.
         */
        public final Player.Listener playerListener = new AudioPlayerService$LocalBinder$PlayerListener(this) {

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // When ready and playing, calling getPlaybackPosition schedules the progress
                // updater. When ready and paused, clearing the shared handler stops that loop.
                if (playbackState == Player.STATE_READY) {
                    if (playWhenReady) {
                        // 开始播放
                        getPlaybackPosition();
                    } else {
                        // 暂停播放
                        mainHandler.removeCallbacksAndMessages(null);
                    }
                }

                if (playbackState != Player.STATE_IDLE) {
                    if (playbackState == Player.STATE_BUFFERING) {
                        RxEventBus.instance().post(new PlayModeItem(2));
                        return;
                    }
                    if (playbackState == Player.STATE_READY) {
                        // A seek saved by playPlaylist is applied only once the rebuilt playlist
                        // is ready, within the current item. An exception from the player is
                        // swallowed, and the pending value is cleared whether or not the seek ran.
                        if (pendingSeekPosition != -1L) {
                            if (player != null) { // 必须保证播放器的实例不为空
                                if (pendingSeekPosition >= 0L) { // 确保快进的位置大于或者等于0
                                    try {
                                        player.seekTo(player.getCurrentWindowIndex(), pendingSeekPosition);
                                    } catch (Exception e) {
                                        // ignore
                                    }
                                }
                            }
                            pendingSeekPosition = -1L;
                        }

                        if (playWhenReady) {
                            // Playing starts a new listening stretch; pausing reports the stretch
                            // so far and stops timing with -1.
                            playStartTime = System.currentTimeMillis();
                        } else {
                            reportPlayProgress(getCurrentArticleId(), null);
                            playStartTime = -1L;
                        }
                        RxEventBus.instance().post(new PlayModeItem(!playWhenReady ? 1 : 0));
                        return;
                    }
                    if (playbackState != Player.STATE_ENDED) {
                        return;
                    }
                }
                // Idle or ended: report the last stretch, then post 4.
                reportPlayProgress(getCurrentArticleId(), null);
                RxEventBus.instance().post(new PlayModeItem(4));
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                if (player != null) {
                    int index = player.getCurrentWindowIndex();
                    if (index >= 0 && LocalBinder.this.playlist != null && index < LocalBinder.this.playlist.getSize()) {
                        MediaSource holder = LocalBinder.this.playlist.getMediaSource(index);
                        if (holder != null) {
                            ListArticle article = (ListArticle) tagOf(holder);
                            if (article != null) {
                                errorArticleId = article.id;
                                Report.Builder builder = new Report.Builder().setAction(LocalBinder.ACTION_AUDIO_PLAY)
                                        .setChannelId(AudioPlayerService.getForegroundTag())
                                        .setItemId(errorArticleId)
                                        .setReferrer(LocalBinder.REFERRER_PLAYER_ERROR);
                                androidx.core.os.ReportHelpers.submit(builder);
                            }
                        }
                    }
                }
                if (error instanceof ExoPlaybackException && ((ExoPlaybackException) error).type == ExoPlaybackException.TYPE_SOURCE) {
                    ToastUtils.showResToast(R.string.listen_file_error_tips);
                } else {
                    ToastUtils.showResToast(R.string.listen_loading_failed_tips);
                }
            }

            @SuppressLint("CheckResult")
            @Override
            public void onPositionDiscontinuity(@Player.DiscontinuityReason int reason) {
                if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                    // new play switch auto pause
                    boolean network = PlaybackConnector.getInstance().checkNetworks();
                    // Only an automatic transition checks the network here; when the check fails
                    // the new item is paused, but the change is still recorded and reported.
                    if (!network) {
                        pause();
                    }
                    playStartTime = System.currentTimeMillis();
                    // The old id is read before currentArticleId is overwritten so that the
                    // PairItem can carry both.
                    String lastArticleId = currentArticleId;
                    currentArticleId = getCurrentArticleId();
                    reportPlayStart(LocalBinder.this, currentArticleId);
                    RxEventBus.instance().post(new PairItem(currentArticleId, lastArticleId));
                } else if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                    String lastArticleId = currentArticleId;
                    // durationSeconds is turned back into ms to serve as the total for the ratio.
                    // For example, 180 s gives 180000, and a 45000 ms stretch then reports "0.25".
                    reportPlayProgress(lastArticleId, durationSeconds * 1000L);
                    currentArticleId = getCurrentArticleId();
                    reportPlayStart(LocalBinder.this, currentArticleId);
                    RxEventBus.instance().post(new PairItem(currentArticleId, lastArticleId));
                    if (!TextUtils.isEmpty(lastArticleId)) {
                        reportPlayStop(lastArticleId);
                    }
                }

                // More items are requested when the current window is within 3 of either end of
                // the timeline. With 20 windows, indices 0 to 2 trigger the request for earlier
                // items, and indices 18 and 19 (above 20 - 3 = 17) trigger the request for later
                // ones.
                long delta = 3;
                if (hasNext() && (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION
                        || reason == Player.DISCONTINUITY_REASON_SEEK_ADJUSTMENT)) {
                    // An empty playlist has no first or last article to anchor a request on.
                    if (LocalBinder.this.playlist.getSize() < 1) {
                        return;
                    }
                    if (player != null) {
                        int index = player.getCurrentWindowIndex();
                        if (index < delta) {
                            // Returning here also skips the tail check below, so on a short
                            // playlist an index near both ends makes no request for later items
                            // while earlier ones are loading.
                            if (headLoading) {
                                return;
                            }
                            // Anchored on the first item's id with the flipped mode. The response
                            // goes through the mapping chain into a list; SelectTeamErrorHandler
                            // is called with that list on success, and HistoryLoader, given this
                            // listener, receives the outcome.
                            Object object = tagOf(LocalBinder.this.playlist.getMediaSource(0));
                            if (object instanceof ListArticle) {
                                ListArticle article = (ListArticle) object;
                                String articleId = article.getId();
                                Observable<BaseResponse<AuthorAudio>> request = ApiClient.create(ApiService.class)
                                        .authorAudios(playListName, articleId, 50, playMode == 0 ? 1 : 0);
                                Single articles = androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(request)
                                        .doOnNext(new androidx.room.MixedCallbacks(0))
                                        .flatMap(new AudioListFlattener())
                                        .map(new ResponseMapper(1))
                                        .filter(new androidx.room.ArticleFunction())
                                        .map(new ActionDispatcher(LocalBinder.this, 0))
                                        .toList();
                                Single withCallback = new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(articles,
                                        new SelectTeamErrorHandler(LocalBinder.this, 3));
                                withCallback.subscribe(new BiConsumerSingleObserver<>(new HistoryLoader(this)));
                            }
                        }

                        // Anchored on the last item's id with playMode unchanged, and skipped
                        // while tailLoading is set. ArticleEventConsumer is called with the list
                        // on success, and DelegatingHandler, given this listener, receives the
                        // outcome.
                        if (index > player.getCurrentTimeline().getWindowCount() - delta && !tailLoading) {
                            Object object = tagOf(LocalBinder.this.playlist.getMediaSource(LocalBinder.this.playlist.getSize() - 1));
                            if (object instanceof ListArticle) {
                                ListArticle article = (ListArticle) object;
                                String articleId = article.getId();
                                Observable<BaseResponse<AuthorAudio>> request = ApiClient.create(ApiService.class)
                                        .authorAudios(playListName, articleId, 50, playMode);
                                Single articles = androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(request)
                                        .doOnNext(new AuthorAudioConsumer(1))
                                        .flatMap(new AuthorAudioFlatMapper(1))
                                        .map(new ListArticleMapper())
                                        .filter(new AudioRxCallback())
                                        .map(new MultiActionHandler(LocalBinder.this, 2))
                                        .toList();
                                Single withCallback = new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(articles,
                                        new ArticleEventConsumer(LocalBinder.this, 2));
                                withCallback.subscribe(new BiConsumerSingleObserver<>(new DelegatingHandler(this, 0)));
                            }
                        }
                    }
                }
            }

            @Override
            public void onAvailableCommandsChanged(@NonNull Player.Commands availableCommands) {}

            @Override
            public void onEvents(@NonNull Player player, @NonNull Player.Events events) {}

            @Override
            public void onIsLoadingChanged(boolean isLoading) {}

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {}

            @Override
            public void onLoadingChanged(boolean isLoading) {}

            @Override
            public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {}

            @Override
            public void onMediaMetadataChanged(@NonNull MediaMetadata mediaMetadata) {}

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, @Player.PlayWhenReadyChangeReason int reason) {}

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

            @Override
            public void onPlaybackStateChanged(@Player.State int playbackState) {}

            @Override
            public void onPlaybackSuppressionReasonChanged(@Player.PlaybackSuppressionReason int playbackSuppressionReason) {}

            @Override
            public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {}

            @Override
            public void onRepeatModeChanged(@Player.RepeatMode int repeatMode) {}

            public void onSeekProcessed() {}

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

            public void onStaticMetadataChanged(@NonNull List metadataList) {}

            @Override
            public void onTimelineChanged(@NonNull Timeline timeline, @Player.TimelineChangeReason int reason) {}

            public void onTimelineChanged(@NonNull Timeline timeline, @Nullable Object manifest, int reason) {}

            public void onTracksChanged(@NonNull TrackGroupArray trackGroups, @NonNull TrackSelectionArray trackSelections) {}
        };

        /** The article a playlist source was made for (its media item's tag), or null. */
        public static Object tagOf(MediaSource source) {
            // A source whose media item has no local configuration yields null rather than a tag.
            MediaItem.LocalConfiguration configuration = source.getMediaItem().localConfiguration;
            return configuration == null ? null : configuration.tag;
        }

        /**
         * Adds a batch of sources to the binder's playlist. A null list is logged through
         * ReportUtils and nothing is added.
         */
        public static void appendMediaSources(LocalBinder binder, List list) {
            if (list == null) {
                ReportUtils.logError("extractorMediaSources = null");
            }
            ConcatenatingMediaSource playlist = binder.playlist;
            if (playlist != null && list != null) {
                // drop the later copy of the first item once the new sources are in
                playlist.addMediaSources(list, new Handler(), new Runnable() {
                    // The Handler is bound to the calling thread's looper, and the playlist runs
                    // this only after it has applied the addition, so the sizes and indices read
                    // here include the new sources.
                    @Override
                    public void run() {
                        int size = binder.playlist.getSize();
                        String firstId = "";
                        Object tag = tagOf(binder.playlist.getMediaSource(0));
                        if (tag instanceof ListArticle) {
                            firstId = ((ListArticle) tag).id;
                        }
                        // Example: with [A, B, C, A, D], A is found again at index 3. Moving index
                        // 0 to 2 gives [B, C, A, A, D], and removing index 3 leaves [B, C, A, D].
                        // The older source for A takes the place of its later copy, and only the
                        // first match is handled.
                        for (int i = 1; i < size; i++) {
                            Object other = tagOf(binder.playlist.getMediaSource(i));
                            if (other instanceof ListArticle && ((ListArticle) other).id.equals(firstId)) {
                                binder.playlist.moveMediaSource(0, i - 1);
                                binder.playlist.removeMediaSource(i);
                                break;
                            }
                        }
                    }
                });
            }
        }

        /**
         * With titled audio, the article is also passed to MultiCallbackHandler and source type 6 is
         * added. Otherwise the report carries no source type.
         */
        public static void reportPlayStart(LocalBinder binder, String articleId) {
            if (binder.hasNext()) {
                ListArticle article = binder.getCurrentArticle();
                if (article != null) {
                    // The subscription is not kept, so it cannot be cancelled from here.
                    Observable.create(new MultiCallbackHandler(article))
                            .compose(new androidx.renderscript.IoMainTransformer())
                            .subscribe();
                }
                Report.Builder builder = new Report.Builder()
                        .setItemId(articleId)
                        .setChannelId(AudioPlayerService.getForegroundTag())
                        .setSourceType(LocalBinder.SOURCE_TYPE)
                        .setAction(LocalBinder.ACTION_AUDIO_PLAY)
                        .setReferrer(LocalBinder.REFERRER_LISTEN_PLAYER_PLAY);
                ReportUtils.submitReport(builder.build());
            } else {
                ReportUtils.submitReport(new Report.Builder().setAction(LocalBinder.ACTION_AUDIO_PLAY)
                        .setItemId(articleId)
                        .setChannelId(AudioPlayerService.getForegroundTag())
                        .setReferrer(LocalBinder.REFERRER_LISTEN_PLAYER_PLAY).build());
            }
        }

        /**
         * Reports the stretch since playStartTime as progress, then restarts the timer so the next
         * report counts only new time. It skips untitled playlists, stretches never started or
         * shorter than one second, negative totals and ratios above 1. The total is playDuration
         * when given, otherwise the player's duration in ms. Example: started 30000 ms ago with a
         * 120000 ms total, it reports a read time of 30 s and progress "0.25".
         */
        public void reportPlayProgress(String articleId, @Nullable Long playDuration) {
            if (!hasNext()) {
                return;
            }

            long startTime = this.playStartTime;
            if (startTime <= 0L) {
                return;
            }

            long duration = System.currentTimeMillis() - startTime;
            if (duration < 1000) {
                return;
            }

            long totalTime = playDuration != null ? playDuration : getDuration();
            // A negative total, such as -1 with no player or the player's unset duration, stops
            // here. A total of 0 gives an infinite ratio, which the next check rejects.
            if (totalTime < 0) {
                return;
            }

            float playProcess = duration * 1F / totalTime;
            if (playProcess > 1F) {
                return;
            }
            final String reportArticleId;
            // An empty id falls back to the article now playing.
            if (TextUtils.isEmpty(articleId)) {
                reportArticleId = getCurrentArticleId();
            } else {
                reportArticleId = articleId;
            }
            if (TextUtils.isEmpty(reportArticleId)) {
                return;
            }
            // Locale.US keeps '.' as the decimal mark whatever the device locale; for example,
            // 0.2539 becomes "0.25".
            String progress = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(playProcess);
            Report.Builder builder = new Report.Builder()
                    .setAction(LocalBinder.ACTION_AUDIO_PLAY)
                    .setItemId(reportArticleId)
                    .setChannelId(AudioPlayerService.getForegroundTag())
                    .setSourceType(LocalBinder.SOURCE_TYPE)
                    .setReferrer(LocalBinder.REFERRER_PROGRESS)
                    .setReadTime(duration / 1000L)
                    .setActionParam(progress);
            ReportUtils.submitReport(new Report(builder));

            this.playStartTime = System.currentTimeMillis();
        }

        /**
         * Reports the last snapshot taken by the progress updater, but only for untitled
         * playlists. The read time is reportedPosition in seconds and the progress is its ratio to
         * durationSeconds, so 90 of 120 s gives "0.75". Nothing is sent until both values are
         * positive.
         */
        public void reportPlayStop(String articleId) {
            if (hasNext()) {
                return;
            }
            long reportedPosition = this.reportedPosition;
            if (reportedPosition <= 0) {
                return;
            }
            long durationSeconds = this.durationSeconds;
            if (durationSeconds <= 0) {
                return;
            }
            float playProcess = reportedPosition * 1F / durationSeconds;
            String progress = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(playProcess);
            Report.Builder builder = new Report.Builder()
                    .setAction(LocalBinder.ACTION_AUDIO_PLAY)
                    .setItemId(articleId)
                    .setChannelId(AudioPlayerService.getForegroundTag())
                    .setSourceType(AudioPlayerService.getForegroundTag())
                    .setReferrer(LocalBinder.REFERRER_PROGRESS)
                    .setReadTime(this.reportedPosition)
                    .setActionParam(progress);
            ReportUtils.submitReport(builder.build());
        }

        /**
         * Returns the player's position in ms, or 0 with no player or an empty timeline, and
         * reschedules progressUpdater as a side effect. The updater is removed before it is
         * posted, so at most one copy is pending. Nothing is posted while the player is idle or
         * ended, which ends the loop.
         */
        public long getPlaybackPosition() {
            Timeline timeline;
            long position;
            if (player != null && (timeline = player.getCurrentTimeline()) != null && !timeline.isEmpty()) {
                position = player.getCurrentPosition();
            } else {
                position = 0L;
            }
            mainHandler.removeCallbacks(progressUpdater);
            int playbackState = player == null ? Player.STATE_IDLE : player.getPlaybackState();
            if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
                // Paused or buffering: poll once per second.
                long delayMs = 1000L;
                if (player.getPlayWhenReady() && playbackState == Player.STATE_READY) {
                    float speed = player.getPlaybackParameters().speed;
                    // At speeds up to 0.1 the one-second poll is kept; above 5 the poll runs every
                    // 200 ms.
                    if (!(speed <= 0.1F)) {
                        if (speed <= 5.0F) {
                            // align the next update with a whole media second
                            long periodMs = 1000 / Math.max(1, Math.round(1.0F / speed));
                            // Example at speed 1 and position 12300 ms: the period is 1000 and the
                            // delay 700. At 12900 ms only 100 ms remain, less than a fifth of the
                            // period, so 1100 is used instead. At speed 2 the same 700 ms of media
                            // takes 350 ms of real time.
                            long mediaDelayMs = periodMs - position % periodMs;
                            if (mediaDelayMs < periodMs / 5L) {
                                mediaDelayMs += periodMs;
                            }
                            delayMs = speed != 1.0F ? (long) (mediaDelayMs / speed) : mediaDelayMs;
                        } else {
                            delayMs = 200L;
                        }
                    }
                }
                mainHandler.postDelayed(progressUpdater, delayMs);
            }
            return position;
        }

        /**
         * Builds one progressive source per article that is audio and has a non-empty audio URL,
         * and appends them in order; other articles are skipped silently. When a task is given,
         * the playlist runs it after it has applied the addition, which is how playPlaylist seeks
         * after a rebuild. The whole playlist is then logged at error level, with 1-based
         * positions and titles.
         */
        public void addArticlesToPlaylist(List<ListArticle> articles,
                                          @Nullable SeekToIndexTask task) {
            if (articles != null && !articles.isEmpty()) {
                ArrayList<MediaSource> mediaSources = new ArrayList<>();
                for (ListArticle article : articles) {
                    if (!article.isAudio) {
                        continue;
                    }
                    AudioVO vo = article.audioVO;
                    if (vo == null || TextUtils.isEmpty(vo.audioUrl)) {
                        continue;
                    }
                    // A new factory is made per article, all sharing dataSourceFactory; the
                    // article becomes the media item tag that tagOf reads back.
                    ProgressiveMediaSource.Factory builder = new ProgressiveMediaSource.Factory(dataSourceFactory);
                    ProgressiveMediaSource mediaSource = builder.createMediaSource(
                            new MediaItem.Builder().setUri(Uri.parse(article.audioVO.audioUrl)).setTag(article).build());
                    mediaSources.add(mediaSource);
                }

                if (playlist != null) {
                    if (task != null) {
                        playlist.addMediaSources(mediaSources, new Handler(), task);
                    } else {
                        playlist.addMediaSources(mediaSources);
                    }

                    StringBuilder sb = new StringBuilder();
                    Log.e("PlayList", "==================start==================");
                    for (int i = 0; i < playlist.getSize(); i++) {
                        ListArticle article = (ListArticle) tagOf(playlist.getMediaSource(i));
                        if (article != null && article.isAudio) {
                            int layer = i + 1;
                            sb.append(layer).append(": ").append(article.title).append("\n");
                        }
                    }
                    Log.e("PlayList", sb.toString());
                    Log.e("PlayList", "==================end==================");
                }
            }
        }

        /**
         * Must run on the main thread. The updater is created first; then the shared player is
         * built or reused, set paused with repeat-all, and given this binder's listener. The data
         * source factory, playlist and notification helper follow, and the helper is wired to this
         * binder last.
         */
        public LocalBinder(Service service) {
            progressUpdater = new Runnable() {
                @Override
                public void run() {
                    long position = getPlaybackPosition();
                    long duration = player == null ? 0L : player.getDuration();
                    // Rounded to the nearest second by adding 500 ms: 59600 ms becomes 60 and
                    // 59400 ms becomes 59. An unset time counts as 0.
                    long positionSeconds = ((position == C.TIME_UNSET ? 0L : position) + 500L) / 1000L;
                    long totalSeconds = ((duration == C.TIME_UNSET ? 0L : duration) + 500L) / 1000L;
                    reportedPosition = positionSeconds;
                    durationSeconds = totalSeconds;
                    // report a full play one second before the end
                    if (totalSeconds > 0L && positionSeconds > 0L && positionSeconds == totalSeconds - 1L) {
                        // With a 120 s total this fires while the rounded position is 119. Titled
                        // playlists first send the pending progress report, then a full-play
                        // report with the total as read time and "1" as its parameter. Untitled
                        // playlists send only the full-play report.
                        if (hasNext()) {
                            reportPlayProgress(getCurrentArticleId(), null);
                            Report.Builder builder = new Report.Builder()
                                    .setItemId(getCurrentArticleId())
                                    .setChannelId(AudioPlayerService.getForegroundTag())
                                    .setSourceType(LocalBinder.SOURCE_TYPE)
                                    .setAction(LocalBinder.REFERRER_FULL_PLAY)
                                    .setReferrer(LocalBinder.REFERRER_LISTEN_PLAYER_PLAY)
                                    .setReadTime(totalSeconds)
                                    .setActionParam("1");
                            androidx.core.os.ReportHelpers.submit(builder);
                        } else {
                            Report.Builder builder = new Report.Builder()
                                    .setAction(LocalBinder.ACTION_AUDIO_PLAY)
                                    .setReferrer(LocalBinder.REFERRER_FULL_PLAY)
                                    .setChannelId(AudioPlayerService.getForegroundTag())
                                    .setSourceType(AudioPlayerService.getForegroundTag())
                                    .setReadTime(totalSeconds)
                                    .setItemId(getCurrentArticleId())
                                    .setActionParam("1");
                            androidx.core.os.ReportHelpers.submit(builder);
                        }
                    }
                }
            };

            Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
            if (player == null) {
                SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(service);
                // Whenever the player releases its load control, DeferredTask for this binder is
                // posted on the main handler.
                com.google.android.exoplayer2.DefaultLoadControl loadControl = new com.google.android.exoplayer2.DefaultLoadControl() {
                    @Override
                    public void onReleased() {
                        super.onReleased();
                        mainHandler.post(new DeferredTask(LocalBinder.this, 2));
                    }
                };

                builder.setLoadControl(loadControl);

                player = builder.build();
            }

            // Also applied to a reused player, so a new binder starts paused on repeat-all until
            // setPlaylist chooses a repeat mode.
            player.setPlayWhenReady(false);
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            player.addListener(playerListener);

            Context context = BaseApp.getAppContext();
            dataSourceFactory = new DefaultDataSource.Factory(context);
            // Passing false makes the concatenation non-atomic, so each source is its own item the
            // player can seek between. The shuffle order of length 0 matches the empty list.
            playlist = new ConcatenatingMediaSource(false, new com.google.android.exoplayer2.source.ShuffleOrder.DefaultShuffleOrder(0));

            mediaController = AudioNotification.create(BaseApp.getAppContext(),
                    new AudioNotification.DescriptionAdapter() {});
            mediaController.notificationCallback = new NoOpNotificationCallback();
            // Turns on automatic notification updates, refreshing at once only if the helper has
            // started and already has a player.
            if (!mediaController.autoUpdate) {
                mediaController.autoUpdate = true;
                if (mediaController.started && mediaController.player != null) {
                    mediaController.updateNotification();
                }
            }
            // getCurrentLooper falls back to the main looper, so the second check passes whenever
            // the first does.
            Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
            Assertions.checkArgument(getCurrentLooper() == Looper.getMainLooper());
            // The helper uses this binder as its player and hears player and playlist changes
            // through it; subscribe is called only after both listeners are in place.
            mediaController.player = this;
            addListener(mediaController.playerListener);
            addPlaybackCallback(mediaController.playlistListener);
            mediaController.subscribe();
        }

        @Override
        @Nullable
        public ListArticle getCurrentArticle() {
            Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
            if (player != null) {
                int index = player.getCurrentWindowIndex();
                if (index >= 0 && playlist != null && index < playlist.getSize()) {
                    MediaSource holder = playlist.getMediaSource(index);
                    if (holder != null) {
                        return (ListArticle) tagOf(holder);
                    }
                }
            }
            return null;
        }

        @NonNull
        public ProgressiveMediaSource createMediaSource(ListArticle article) {
            ProgressiveMediaSource.Factory builder = new ProgressiveMediaSource.Factory(dataSourceFactory);
            ProgressiveMediaSource mediaSource = builder.createMediaSource(
                    new MediaItem.Builder().setUri(Uri.parse(article.audioVO.audioUrl)).setTag(article).build());
            return mediaSource;
        }

        @Override
        public void play() {
            Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
            if (player != null) {
                if (playlist != null && (player.getPlayerError() != null || getPlaybackState() == Player.STATE_IDLE ||
                        getPlaybackState() == Player.STATE_ENDED)) {
                    player.setMediaSource(playlist, false);
                    player.prepare();
                }
                player.setPlayWhenReady(true);
            }
        }

        @Override
        public void pause() {
            Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        }

        @Override
        public void prepare() {
            if (player != null && playlist != null) {
                player.setMediaSource(playlist, true);
                player.prepare();
            }
        }

        @Override
        public void seekTo(int index) {
            Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
            if (player != null) {
                if (index >= 0 && index < playlist.getSize()) {
                    try {
                        player.seekTo(index, 0L);
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }
        }

        @Override
        public void seekToWindow(int windowIndex, long positionMs) {
            Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
            if (player != null) {
                if (windowIndex >= 0 && windowIndex < playlist.getSize()) {
                    try {
                        player.seekTo(windowIndex, positionMs);
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }
        }

        @Override
        public void addListener(Player.Listener listener) {
            Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
            if (player != null) {
                player.addListener(listener);
            }
        }

        @Override
        public void playPlaylist(String listId, boolean append, List<ListArticle> list) {
            Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
            if (TextUtils.equals(listId, playListName) && list != null && !list.isEmpty()) {
                if (playlist != null) {
                    if (!append) {
                        addArticlesToPlaylist(list, null);
                    } else {
                        String playingId = getCurrentArticleId();
                        int playIndex;
                        if (list.isEmpty() || TextUtils.isEmpty(playingId)) {
                            // 如果正在播放的文章id为空
                            playIndex = -1;
                        } else {
                            int findIndex = -1;
                            for (int i = 0; i < list.size(); i++) {
                                ListArticle toPlayArticle = list.get(i);
                                if (TextUtils.equals(toPlayArticle.id, playingId)) {
                                    findIndex = i;
                                    break;
                                }
                            }
                            playIndex = findIndex;
                        }
                        if (playIndex == -1) {
                            // 正在播放的资讯不在当前播放列表中
                            int index = -1;
                            // Only the window of a live player is kept. When the player is idle or
                            // ended, index stays -1 and the source already at index 0 is the one
                            // kept.
                            if (player != null && player.getPlaybackState() != Player.STATE_ENDED && player.getPlaybackState() != Player.STATE_IDLE) {
                                index = player.getCurrentWindowIndex();
                            }

                            if (playlist.getSize() > 0) {
                                // Example: with 5 sources playing index 3, index 3 moves to 0 and
                                // indices 1 to 4 are removed, leaving only the playing source
                                // before the new list is added.
                                if (index > 0) {
                                    playlist.moveMediaSource(index, 0);
                                }

                                if (playlist.getSize() > 1) {
                                    playlist.removeMediaSourceRange(1, playlist.getSize());
                                }
                            }

                            addArticlesToPlaylist(list, null);

                        } else {
                            // 正在播放的资讯和要播放的列表中有重复，需要保证正在播放的资讯从头到尾的播放是统一的
                            pendingSeekPosition = getCurrentPosition();
                            // The position saved just above is applied again by the player
                            // listener once the rebuilt playlist is ready.
                            if (playlist.getSize() > 0) {
                                playlist.clear();
                            }
                            addArticlesToPlaylist(list, new SeekToIndexTask(this, playIndex));
                        }
                    }
                }
            }
        }

        @Override
        public void playArticle(ListArticle article, String playId) {
            setPlaylist(playId, Collections.singletonList(article));
        }

        @SuppressLint("CheckResult")
        @Override
        public void setPlaylist(String listId, List<ListArticle> articles) {
            Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
            if (articles == null || articles.isEmpty()) {
                return;
            }
            if (hasNext()) {
                // hasNext still reflects the old playlist here, since the playlist is cleared only
                // below.
                reportPlayProgress(getCurrentArticleId(), null);
            }
            this.playListName = listId;
            if (playlist != null) {
                playlist.clear();
            }

            addArticlesToPlaylist(articles, null);
            if (player != null) {
                player.setMediaSource(playlist, true);
                player.prepare();
                player.setPlayWhenReady(false);
            }

            if (player == null) {
                return;
            }

            if (hasNext()) {
                this.currentArticleId = articles.get(0).id;
                RxEventBus.instance().post(new PairItem(articles.get(0).id, null));
                headLoading = false;
                tailLoading = false;
                player.setRepeatMode(Player.REPEAT_MODE_OFF);
                Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
                // Seeks to the start of the current window, which after the reset above is the
                // default first item.
                seekToWindow(player != null ? player.getCurrentWindowIndex() : -1, 0L);

                List<AudioVO> audios = PlayListStore.getInstance().loadAudios(listId);

                // When the stored list already contains the playing article, the network request
                // is skipped and the stored audios are appended instead.
                boolean needLoadAudio = true;
                for (AudioVO audioVO : audios) {
                    if (TextUtils.equals(audioVO.id, getCurrentArticleId())) {
                        needLoadAudio = false;
                        break;
                    }
                }
                if (needLoadAudio) {
                    // A fresh request always starts with mode 0.
                    playMode = 0;
                    ListArticle article = articles.get(0);
                    Observable<BaseResponse<AuthorAudio>> request = ApiClient.create(ApiService.class)
                            .authorAudios(listId, article.id, 50, playMode);
                    androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(request).subscribe(new Observer<BaseResponse<AuthorAudio>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull BaseResponse<AuthorAudio> response) {
                            // Only a response with bizCode 10000 and a non-empty audio list is
                            // appended; anything else, including an error, is dropped.
                            if (response.bizCode == 10000) {
                                AuthorAudio data = response.data;
                                if (data == null) {
                                    return;
                                }
                                List<AudioVO> audios = data.getAudios();
                                if (audios == null || audios.isEmpty()) {
                                    return;
                                }

                                appendAudios(audios);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                } else {
                    appendAudios(audios);
                }
            } else {
                player.setRepeatMode(Player.REPEAT_MODE_ALL);
            }
        }

        @Override
        public boolean next() {
            Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
            if (player != null) {
                int nextIndex = player.getNextWindowIndex();
                if (nextIndex >= 0 && nextIndex < playlist.getSize()) {
                    player.stop();
                    player.prepare();
                    try {
                        player.seekTo(nextIndex, C.TIME_UNSET);
                    } catch (Exception e) {
                        // ignore
                    }
                    if (!player.getPlayWhenReady()) {
                        player.setPlayWhenReady(true);
                    }
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean isInPlaylist(String articleId) {
            int windowCount = playlist.getSize();
            for (int i = 0; i < windowCount; i++) {
                Object tag = tagOf(playlist.getMediaSource(i));
                if (tag instanceof ListArticle && TextUtils.equals(((ListArticle) tag).id, articleId)
                        && player != null && i < playlist.getSize()) {
                    // seek to the target position
                    try {
                        player.seekTo(i, C.TIME_UNSET);
                    } catch (Exception e) {
                        // ignore
                    }
                    return true;
                }
            }
            return false;
        }

        @Override
        public ArrayList<ListArticle> getPlaylistItems() {
            Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
            ArrayList<ListArticle> litems = new ArrayList<>();
            if (playlist != null) {
                for (int i = 0; i < playlist.getSize(); i++) {
                    MediaSource holder = playlist.getMediaSource(i);
                    Object tag = tagOf(holder);
                    if (tag == null || !(tag instanceof ListArticle)) {
                        continue;
                    }
                    ListArticle article = (ListArticle) tag;
                    litems.add(article);
                }
            }
            return litems;
        }

        @Override
        public String getCurrentArticleId() {
            Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
            if (player != null) {
                int index = player.getCurrentWindowIndex();
                if (index >= 0 && playlist != null && index < playlist.getSize()) {
                    MediaSource holder = playlist.getMediaSource(index);
                    if (holder != null) {
                        ListArticle article = (ListArticle) tagOf(holder);
                        return article != null ? article.id : "";
                    }
                }
            }
            return currentArticleId;
        }

        @Override
        public boolean isBuffering() {
            Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
            return player != null && player.getPlaybackState() != Player.STATE_ENDED &&
                    player.getPlaybackState() != Player.STATE_IDLE &&
                    player.getPlayWhenReady();
        }

        @Override
        public SimpleExoPlayer getPlaybackInfo() {
            return player;
        }

        @Override
        public PlaybackParameters getPlayer() {
            Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
            return player == null ? null : player.getPlaybackParameters();
        }

        @Override
        public Timeline getTrackSelector() {
            Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
            return player == null ? null : player.getCurrentTimeline();
        }

        @Override
        public long getDuration() {
            Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
            return player == null ? -1L : player.getDuration();
        }

        @Override
        public int getPlaybackState() {
            Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
            return player != null ? player.getPlaybackState() : Player.STATE_IDLE;
        }

        @Override
        public boolean isPlaying() {
            Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
            return player != null && player.getPlayWhenReady();
        }

        @Override
        public long getCurrentPosition() {
            Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
            return player == null ? -1L : player.getCurrentPosition();
        }

        @Override
        public int getCurrentWindowIndex() {
            Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
            return player != null ? (int) (player.getCurrentPosition() * 1.0f / player.getDuration() * 100.0f) : -1;
        }

        @Override
        public void setViewListener(AudioPlayerView.PlayerEventListener listener) {
            Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
            if (listener != null && player != null) {
                player.addListener(listener);
            }
        }

        /**
         * The calling thread's looper, or the main looper for a thread that has none.
         */
        public Looper getCurrentLooper() {
            Looper looper = Looper.myLooper();
            return looper != null ? looper : Looper.getMainLooper();
        }

        @Override
        public String getPlayListName() {
            return playListName;
        }

        @Override
        public int getPlaylistSize() {
            return playMode;
        }

        @Override
        public void addPlaybackCallback(PlaylistChangeListener callback) {
            // Each call wraps the callback anew, and WeakReference uses identity equality, so the
            // set does not stop the same callback being added twice.
            listeners.add(new WeakReference(callback));
        }

        @Override
        public void setRepeatMode(int playMode) {
            this.playMode = playMode;
        }

        @Override
        public void release() {
            Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
            RxEventBus.instance().post(new PairItem(null, getCurrentArticleId()));

            reportPlayStop(getCurrentArticleId());
            if (player != null) {
                player.stop();
                player.clearMediaItems();
                player.release();
                player = null;
            }
        }

        @Override
        public void reset() {
            if (!hasNext()) {
                return;
            }
            int windowCount = playlist.getSize();
            for (int i = 0; i < windowCount; i++) {
                playlist.moveMediaSource(0, windowCount - i - 1);
            }
            playMode = playMode == 1 ? 0 : 1;
        }

        @Override
        public int getRepeatMode() {
            Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
            return mediaController != null ? mediaController.playbackState : -1;
        }

        @Override
        public String getPlaylistId() {
            return errorArticleId;
        }

        @Override
        public boolean hasNext() {
            if (playlist.getSize() > 0) {
                MediaSource holder = playlist.getMediaSource(0);
                Object tag = tagOf(holder);
                if (tag instanceof ListArticle) {
                    ListArticle article = (ListArticle) tag;
                    if (!TextUtils.isEmpty(article.audioVO.title)) {
                        return true;
                    }
                }

            }
            return false;
        }

    }
}
