/*
 * Drives one ExoPlayer for a view held through a weak reference. startPlayback either hands a url
 * straight to loadVideo or, for show style "202", first looks it up in VideoUrlCache and the parse
 * queue. loadVideo builds a DASH, SmoothStreaming, HLS or progressive source, prepares it when the
 * player is idle or ended, and seeks to a remembered position. PlayerListener turns state changes
 * into buffering, play-time and error reports for the view's listeners, timing spans with
 * millisecond fields it shares with the outer class. A connectivity receiver pauses and resumes
 * playback as the network type changes, while saved positions and portrait urls live in the
 * companion, shared by every instance.
 */
package com.news.player.newplayer

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Pair
import androidx.core.content.ContextCompat
import androidx.core.os.ReportHelpers
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.fentedex.common.BaseApp
import com.fentedex.common.report.Report
import com.fentedex.common.utils.ConnectivityMonitor
import com.fentedex.common.utils.NetworkUtils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoSize
import config.ConfigManager
import playback.OfflineDataSourceFactory
import playback.VideoDataSourceFactory
import video.ParseCallback
import playback.PlayCallback
import app.media.preload.PreloadManager
import app.media.preload.VideoUrlCache
import app.media.preload.YoutubeParseQueue
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.abs

/** The tag of the current media item: the video id its source was built with, or null. */
private val Player.currentTag: Any? get() = currentMediaItem?.localConfiguration?.tag

/**
 * Implements PlayCallback so the attached view can call replay; one instance owns one ExoPlayer
 * and startPlayback can move it from view to view.
 */
class VideoPlayer(val application: Context) : PlayCallback {
    /**
     * Retry run on an HTTP 403 error while the player is paused; it is nulled after one use.
     */
    private var pausedRetryAction: (() -> Unit?)? = null
    /**
     * True until the first connectivity broadcast arrives, so the receiver ignores that first
     * event; for this sticky action, the registration in init delivers the current state at once.
     */
    private var skipNetworkEvent = true
    /**
     * Last network type seen by the receiver: "mobile", "wifi", "" before any event, or the string
     * "null" after a loss; the loss branch reads it to tell which kind of link went away.
     */
    private var networkType = ""
    /**
     * Gates the pause-on-network branches in startPlayback and the receiver: they run only when
     * this is false.
     */
    private val allowAutoResume: Boolean = true
    /**
     * Uses the process-wide bandwidth meter, so the estimates read in the companion come from what
     * this player measures; 10 to 30 s of media is buffered, and play starts or resumes once 1 s
     * is ready.
     */
    val player = ExoPlayer.Builder(application).run {
        setBandwidthMeter(DefaultBandwidthMeter.getSingletonInstance(application))
        setLoadControl(DefaultLoadControl.Builder().apply {
            setBufferDurationsMs(10000, 30000, 1000, 1000)
        }.build())
        return@run this
    }.build()
    /**
     * The two factories are chosen per source in buildMediaSource by the view's offline flag.
     */
    private val onlineDataFactory = VideoDataSourceFactory(application)
    private val offlineDataFactory = OfflineDataSourceFactory(application)
    private val loadErrorPolicy = LoadErrorPolicy()
    private val playerListener = PlayerListener()
    /**
     * Weak so that a detached view can be collected; every use tolerates the referent being gone.
     */
    var viewRef: WeakReference<BaseVideoView>? = null
    /**
     * Playable url for styles other than "202", and the savedPositions key for those styles.
     */
    var videoUrl: String? = null
    private var showStyle: String? = null
    /**
     * Wall-clock start of the current playing span; 0 means no span is open.
     */
    private var playStartMillis: Long = 0
    /**
     * Retry run on an HTTP 403 error while playing; startPlayback sets it to re-run itself with
     * the same arguments.
     */
    private var playingRetryAction: (() -> Unit?)? = null
    var reloadAction: (() -> Unit?)? = null
    /**
     * For show style "202", the url handed to startPlayback before resolution; it keys
     * savedPositions, VideoUrlCache and the portrait check.
     */
    var videoUrlStyle202: String? = null
    private var pendingStart = false
    /**
     * Set when a start is requested; the first READY with playWhenReady for a new tag reports the
     * time elapsed since then and zeroes it.
     */
    private var loadStartMillis: Long = 0
    /**
     * Tag of the item last announced through onFullScreenChanged.
     */
    private var lastMediaTag: String? = null
    /**
     * Tag of the item covered by the last play-time report.
     */
    private var prevMediaTag: String? = null
    /**
     * True when connectivity handling stopped playback and Wi-Fi should resume it.
     */
    var resumePending = false
    private var networkReceiver: NetworkChangeReceiver? = null

    class LoadErrorPolicy : LoadErrorHandlingPolicy {

        /**
         * Minimum number of retries before a retryable load error may be treated as fatal.
         */
        override fun getMinimumLoadableRetryCount(dataType: Int): Int = 2
        /**
         * C.TIME_UNSET tells ExoPlayer that the failed load is not retried and the error is fatal.
         */
        override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long = C.TIME_UNSET
        /**
         * When another track can be chosen, the failing track is excluded for 1000 ms; otherwise
         * null, so no fallback applies.
         */
        override fun getFallbackSelectionFor(fallbackOptions: LoadErrorHandlingPolicy.FallbackOptions, loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): LoadErrorHandlingPolicy.FallbackSelection? =
            if (fallbackOptions.isFallbackAvailable(LoadErrorHandlingPolicy.FALLBACK_TYPE_TRACK)) LoadErrorHandlingPolicy.FallbackSelection(LoadErrorHandlingPolicy.FALLBACK_TYPE_TRACK, 1000) else null
    }

    companion object {
        // last playback position per video url: (window index, position in ms)
        var savedPositions = LinkedHashMap<String?, Pair<Int, Long>>(16)
        /**
         * Shared by all instances: set once playback has been held for lack of network, so later
         * checks don't pause again.
         */
        private var sPausedByNetwork = false
        /**
         * Style "202" urls already seen in portrait, kept for the process so that the top-crop
         * hint fires once per url.
         */
        private var portraitUrls = arrayListOf<String>()

        @JvmStatic
        fun getBandwidthKbps(): Long {
            return BandwidthEstimator.estimateBandwidthKbps()
        }

        object BandwidthEstimator {
            /**
             * Divides the shared meter's estimate, in bits per second, by 8 and then by 1024, so
             * the result is kibibytes per second: 8,192,000 bit/s gives 1,024,000 B/s and then
             * 1000.
             */
            fun estimateBandwidthKbps(): Long {
                val meter = DefaultBandwidthMeter.getSingletonInstance(BaseApp.getInstance())
                val bytesPerSecond = meter.bitrateEstimate / 8
                val kbps = bytesPerSecond / 1024
                return kbps
            }
        }

        /**
         * Closes the open playing span: it reports the wall time since playStartMillis with the
         * player's position and duration, and flags whether the item changed since the last
         * report. Zeroing playStartMillis afterwards means a second call before the next READY
         * reports nothing.
         */
        private fun reportPlayTime(videoPlayer: VideoPlayer) {
            val now = System.currentTimeMillis()
            with(videoPlayer) {
                if (playStartMillis > 0) {
                    val realTime = System.currentTimeMillis() - playStartMillis
                    val playerPosition = player.currentPosition
                    val duration = player.duration
                    viewRef?.get()?.getEventListener1()?.onPlayStats(realTime,
                        playerPosition,
                        duration,
                        prevMediaTag != player.currentTag?.toString())
                    prevMediaTag = player.currentTag?.toString()
                }
                playStartMillis = 0
            }
        }

        /**
         * Returns position over duration with two decimals, so 45,000 of 60,000 ms gives "0.75";
         * Locale.US keeps a dot separator. A zero position or an unknown duration (C.TIME_UNSET is
         * negative) gives "0".
         */
        private fun formatProgress(videoPlayer: VideoPlayer): String {
            with(videoPlayer) {
                val currentPosition = player.currentPosition
                val duration = player.duration
                if (currentPosition > 0 && duration > 0) {
                    val format = DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US))
                    return format.format(currentPosition * 1f / duration)
                }
            }
            return "0"
        }
    }

    /**
     * Listener and receiver are registered once per instance; the bandwidth listener's callbacks
     * run on the main thread.
     */
    init {
        player.let {
            it.addListener(playerListener)
        }
        val bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(BaseApp.getInstance())
        bandwidthMeter.addEventListener(Handler(Looper.getMainLooper()), BandwidthSampleListener())
        if (networkReceiver == null) {
            val receiver = NetworkChangeReceiver()
            networkReceiver = receiver
            // Legacy connectivity broadcast; NetworkChangeReceiver checks for the same action.
            val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            application.registerReceiver(receiver, filter)
        }
    }

    /**
     * C.TIME_UNSET seeks to the current window's default position, normally its start, and then
     * playback resumes.
     */
    override fun replay() {
        with(player) {
            seekTo(currentWindowIndex, C.TIME_UNSET)
            playWhenReady = true
        }
    }

    /**
     * Infers the source type from the uri's extension or path; the url argument becomes the item
     * tag, which the listener reads back as currentTag. Any type not listed throws.
     */
    private fun buildMediaSource(uri: Uri, url: String?): MediaSource {
        val contentType = Util.inferContentType(uri)
        // The offline flag is read from the view when the source is built; with no view, the
        // online factory is used.
        val dataFactory = if (viewRef?.get()?.isOffline == true) offlineDataFactory else onlineDataFactory
        val mediaSource = when (contentType) {
            C.TYPE_DASH -> {
                val factory = DashMediaSource.Factory(dataFactory)
                factory.setLoadErrorHandlingPolicy(loadErrorPolicy)
                val item = MediaItem.Builder()
                item.setUri(uri)
                item.setMimeType(MimeTypes.APPLICATION_MPD)
                item.setTag(url)
                factory.createMediaSource(item.build())
            }
            C.TYPE_SS -> {
                val factory = SsMediaSource.Factory(dataFactory)
                factory.setLoadErrorHandlingPolicy(loadErrorPolicy)
                val item = MediaItem.Builder()
                item.setUri(uri).setTag(url)
                factory.createMediaSource(item.build())
            }
            C.TYPE_HLS -> {
                val factory = HlsMediaSource.Factory(dataFactory)
                factory.setLoadErrorHandlingPolicy(loadErrorPolicy)
                val item = MediaItem.Builder()
                item.setUri(uri).setTag(url)
                item.setMimeType(MimeTypes.APPLICATION_M3U8)
                factory.createMediaSource(item.build())
            }
            C.TYPE_OTHER -> {
                val factory = ProgressiveMediaSource.Factory(dataFactory)
                // Progressive loads check whether to keep loading every 256 bytes.
                factory.setContinueLoadingCheckIntervalBytes(256)
                factory.setLoadErrorHandlingPolicy(loadErrorPolicy)
                // The custom cache key is the tag, not the uri, so a cache-aware data source
                // stores bytes under the id, and the same id keeps its cache across differently
                // resolved urls.
                factory.createMediaSource(MediaItem.Builder().setUri(uri).setCustomCacheKey(url).setTag(url).build())
            }
            else -> throw IllegalStateException("Unsupported type: $contentType")
        }
        return mediaSource
    }

    /**
     * Attaches the player to baseVideoView, detaching it from any previous view first, then starts
     * url. Empty urls report an error, style "202" urls go through the url cache or the parse
     * queue, and other urls load directly.
     */
    @SuppressLint("StaticFieldLeak")
    fun startPlayback(videoId: String?, showStyle: String, url: String, baseVideoView: BaseVideoView) {
        if (this.viewRef?.get() != baseVideoView) {
            this.viewRef?.get()?.setPlayer(null)
        }
        this.viewRef = WeakReference(baseVideoView)
        baseVideoView.setPlayer(player)
        baseVideoView.playCallback = this
        PreloadManager.getInstance().cancel(url, true)
        this.let {
            // Both actions capture these arguments and re-run startPlayback on whatever view the
            // weak reference holds at that time; if the view has been collected, nothing happens.
            it.reloadAction = { viewRef?.get()?.let { view -> startPlayback(videoId, showStyle, url, view) } }
            it.playingRetryAction = { viewRef?.get()?.let { view -> startPlayback(videoId, showStyle, url, view) } }
        }
        val networkConnected = NetworkUtils.isNetworkConnected(application)
        when {
            TextUtils.isEmpty(url) -> {
                viewRef?.get()?.getPlayViewListener()?.onError()
                return
            }
            // Offline with auto-resume disallowed: the start is deferred until Wi-Fi returns, and
            // sPausedByNetwork stops repeated deferrals.
            !allowAutoResume && !networkConnected && !sPausedByNetwork -> {
                resumePending = true
                sPausedByNetwork = true
                viewRef?.get()?.getPlayViewListener()?.setNetworkPaused(false)
                return
            }
            else -> {
                // Start of the load-to-play interval that the first READY reports.
                this.loadStartMillis = System.currentTimeMillis()
                if ("202" == showStyle) {
                    viewRef?.get()?.getPlayViewListener()?.onBuffering()
                    val queue = YoutubeParseQueue.getInstance()
                    // A url present in parsingIds is reported as an error and not requested again.
                    if (queue.parsingIds.contains(url)) {
                        viewRef?.get()?.getPlayViewListener()?.onError()
                        return
                    }
                    // A cached resolved url plays at once: the original url becomes
                    // videoUrlStyle202 and the cached one the playable url.
                    val cacheUrlBean = VideoUrlCache.get(url)
                    if (!cacheUrlBean.isNullOrEmpty()) {
                        loadVideo(videoId, showStyle, url, cacheUrlBean, true)
                        return
                    }
                    val pending = queue.pending
                    val task = pending.find { task ->
                        task.videoId == url
                    }
                    // Already queued: only playWhenReady is set and no new parse is requested.
                    if (task != null) {
                        task.hashCode()
                        player.playWhenReady = true
                        return
                    }
                    // Records style and key before the parse, so savePlaybackPosition and the 403
                    // handler use this url while it is being resolved.
                    this.showStyle = showStyle
                    if ("202" == showStyle) videoUrlStyle202 = url else videoUrl = url
                    player.playWhenReady = true
                    YoutubeParseQueue.getInstance().requestParse(videoId, url, player.playWhenReady,
                        ParseCallback(this, videoId, showStyle, url))
                } else {
                    // Other styles: url is the playable url itself.
                    loadVideo(videoId, showStyle, "", url, true)
                }
            }
        }
    }

    /**
     * Stores the position under the current key unless it moved by less than 1000 ms: with 12,000
     * saved, 12,600 leaves it and 13,200 replaces it. A zero or unknown duration saves nothing,
     * and a position at or past the end drops the entry so the next load starts over.
     */
    fun savePlaybackPosition() {
        val videoUrl = if ("202" == showStyle) videoUrlStyle202 else this.videoUrl
        if (!videoUrl.isNullOrEmpty()) {
            val windowIndex = player.currentWindowIndex
            val currentPosition = player.currentPosition
            val duration = player.duration
            if (duration <= 0) {
                return
            } else if (currentPosition < duration) {
                val pair = savedPositions[videoUrl]
                if (pair == null || abs(pair.second - currentPosition) >= 1000) {
                    savedPositions[videoUrl] = Pair(windowIndex, currentPosition)
                }
                return
            } else {
                savedPositions.remove(if ("202" == showStyle) videoUrlStyle202 else this.videoUrl)
            }
        }
    }

    /** Clears what the last attempt left pending (a resume, an open play-time span) before a retry. */
    fun resetVariables() {
        pendingStart = false
        resumePending = false
        playStartMillis = 0
    }

    fun setMuted(muted: Boolean) {
        // 0 silences output and 1 is full volume.
        val volume: Float = if (muted) 0f else 1f
        player.volume = volume
    }

    /**
     * Turns player state into view callbacks and reports. Buffering is timed from
     * bufferStartMillis, and each tag field remembers the item of the last report of its kind, so
     * a new item's first report can be marked with "first" or a boolean.
     */
    inner class PlayerListener : Player.Listener {
        private var bufferStartMillis: Long = 0L
        private var bufferTag: String? = null
        private var lastReadyTag: String? = null
        private var lastErrorTag: String? = null
        private var bufferingStartTag: String? = null
        private var pendingTag: String? = null
        private var bufferingTag: String? = null
        private var playingTag: String? = null
        /**
         * Set by onPlayerError and reset at each bf_start, so an idle after buffering can tell an
         * error from a cancel.
         */
        private var bufferingError: Boolean = false

        override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

        override fun onEvents(player: Player, events: Player.Events) {}

        override fun onIsLoadingChanged(isLoading: Boolean) {}

        override fun onIsPlayingChanged(isPlaying: Boolean) {}

        override fun onLoadingChanged(isLoading: Boolean) {}

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

        override fun onPlaybackStateChanged(playbackState: Int) {}

        /**
         * Uses the older combined callback, so playWhenReady arrives with each state.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_IDLE -> {
                    // Buffering began with intent to play; if that item never reached READY with
                    // playWhenReady, a buffering_no_play report is submitted directly.
                    if (bufferingTag != null) {
                        if (playingTag == null || bufferingTag != playingTag) {
                            val bufferToTag = bufferingTag
                            Report.Builder().let {
                                it.setEvent("buffering_no_play")
                                it.fromTag = bufferToTag
                                it.speed = BandwidthEstimator.estimateBandwidthKbps().toString()
                                it.network = ConnectivityMonitor.getInstance().networkType
                                it.os = Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT
                                ReportHelpers.submit(it)
                            }
                        }
                        // A buffering span was still open when the player went idle: it is
                        // reported as bf_error or bf_cancel with its length, marked "first" when
                        // the item differs from the last such report.
                        if (bufferStartMillis != 0L) {
                            val nowTag = pendingTag != player.currentTag?.toString()
                            val bufferToTag = bufferingTag
                            val bufferingError1 = bufferingError

                            viewRef?.get()?.getEventListener1()?.onErrorReported(Report.Builder().let {
                                it.setEvent(if (bufferingError1) "bf_error" else "bf_cancel")
                                it.fromTag = bufferToTag
                                it.detail = if (nowTag) "first" else null
                                it.info = formatProgress(this@VideoPlayer)
                                it.duration = System.currentTimeMillis() - bufferStartMillis
                                it.speed = BandwidthEstimator.estimateBandwidthKbps().toString()
                                it.os = Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT
                                it.network = ConnectivityMonitor.getInstance().networkType
                                it
                            }, nowTag
                            )
                            pendingTag = bufferingTag
                            bufferStartMillis = 0L
                        }
                    }
                    // Keep-screen-on is released whenever the player idles with a view reference
                    // set.
                    if (viewRef != null) {
                        viewRef?.get()?.clearKeepScreenOn()
                        bufferStartMillis = 0L
                    }
                    // Idle ends the episode, so a later buffering starts fresh.
                    bufferingTag = null
                    playingTag = null
                }
                Player.STATE_BUFFERING -> {
                    // Only buffering that is meant to play counts toward buffering_no_play.
                    if (playWhenReady) {
                        bufferingTag = player.currentTag?.toString()
                    }
                    // One bf_start per span: the timestamp stays until READY, IDLE or ENDED resets
                    // it, and the report is skipped when no item is set.
                    if (bufferStartMillis == 0L) {
                        bufferStartMillis = System.currentTimeMillis()
                        if (player.currentTag != null) {
                            bufferingError = false
                            val nowTag = bufferingStartTag != player.currentTag?.toString()
                            viewRef?.get()?.getEventListener1()?.onReportBuilt(Report.Builder().let {
                                it.setEvent("bf_start")
                                it.fromTag = player.currentTag?.toString()
                                it.info = formatProgress(this@VideoPlayer)
                                it.detail = if (nowTag) "first" else null
                                it.speed = BandwidthEstimator.estimateBandwidthKbps().toString()
                                it.os = Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT
                                it.network = ConnectivityMonitor.getInstance().networkType
                                it
                            })
                            bufferingStartTag = player.currentTag?.toString()
                        }
                    }
                    // Rebuffering during playback closes the playing span, which READY reopens.
                    if (playWhenReady) {
                        viewRef?.get()?.getPlayViewListener()?.onBuffering()
                        reportPlayTime(this@VideoPlayer)
                    }
                }
                Player.STATE_READY -> {
                    // Reports how long the span buffered and whether the item changed since the
                    // last such report.
                    if (bufferStartMillis != 0L) {
                        viewRef?.get()?.getEventListener1()?.onSourceChanged(formatProgress(this@VideoPlayer),
                            System.currentTimeMillis() - bufferStartMillis,
                            bufferTag != player.currentTag?.toString())
                        bufferTag = player.currentTag?.toString()
                        bufferStartMillis = 0L
                    }
                    if (playWhenReady) {
                        viewRef?.get()?.getPlayViewListener()?.onPlaying()
                    }
                    // READY with play intent opens a playing span; READY while paused closes it.
                    if (playWhenReady) {
                        playingTag = player.currentTag?.toString()
                        playStartMillis = System.currentTimeMillis()
                    } else {
                        reportPlayTime(this@VideoPlayer)
                    }
                    // Load-to-play time is reported once per item, and only when a start has set
                    // loadStartMillis.
                    if (playWhenReady && loadStartMillis != 0L && lastReadyTag != player.currentTag?.toString()) {
                        viewRef?.get()?.getEventListener1()?.onPositionChanged(System.currentTimeMillis() - loadStartMillis)
                        lastReadyTag = player.currentTag?.toString()
                        loadStartMillis = 0L
                    }
                }
                // Ended: onSeekCompleted gets the duration and true unless repeat-one is on, and
                // the saved position is dropped so the next load starts from the beginning.
                Player.STATE_ENDED -> {
                    bufferStartMillis = 0L
                    if (playWhenReady) {
                        val timeline = player.currentTimeline
                        if (!timeline.isEmpty && timeline.getWindow(player.currentWindowIndex, Timeline.Window()).mediaItem != null) {
                            viewRef?.get()?.getEventListener1()?.onSeekCompleted(player.duration, player.repeatMode != Player.REPEAT_MODE_ONE)
                        }
                    }
                    savedPositions.remove(if ("202" == showStyle) videoUrlStyle202 else videoUrl)
                    viewRef?.get()?.getPlayViewListener()?.onPlayEnded()
                    viewRef?.get()?.clearKeepScreenOn()
                    reportPlayTime(this@VideoPlayer)
                }
            }
        }

        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

        /**
         * Marks the open buffering span as failed, tells the view if playback was meant to run,
         * optionally reports details, and on HTTP 403 runs a retry.
         */
        override fun onPlayerError(error: PlaybackException) {
            bufferingError = true
            if (player.playWhenReady) {
                viewRef?.get()?.getPlayViewListener()?.onError()
            }
            // Detailed failure reports go out only when remote config enables err_log_open; info
            // is "first" when the previous failure was for a different item.
            val open = ConfigManager.getInstance().getBoolean("err_log_open")
            if (open) {
                val tag = player.currentTag?.toString()
                val firstErrorTag = lastErrorTag != tag
                Report.Builder().let {
                    it.setEvent("play_failed")
                    it.errorType = (error as ExoPlaybackException).type.toString()
                    it.videoState = if (player.playWhenReady) "play" else "pause"
                    it.detail = error.cause?.javaClass?.simpleName
                    it.msg = error.cause?.message
                    it.info = if (firstErrorTag) "first" else null
                    lastErrorTag = player.currentTag?.toString()
                    // Elapsed buffering time is included when a span is open, otherwise 0.
                    viewRef?.get()?.getEventListener1()
                        ?.onPlayFinished(it, if (bufferStartMillis > 0L) System.currentTimeMillis() - bufferStartMillis else 0L)
                }
            }
            // On HTTP 403 the cached resolved url for videoUrlStyle202 is dropped, so the playing
            // retry's startPlayback finds no cache entry and requests a new parse; each action is
            // nulled after use, and startPlayback sets the playing one again.
            if (error.cause is HttpDataSource.InvalidResponseCodeException && (error.cause as HttpDataSource.InvalidResponseCodeException).responseCode == 403) {
                val expiredUrl = videoUrlStyle202
                if (!TextUtils.isEmpty(expiredUrl)) {
                    VideoUrlCache.urlMap.remove(expiredUrl)
                }
                if (player.playWhenReady) {
                    playingRetryAction?.invoke()
                    playingRetryAction = null
                } else {
                    pausedRetryAction?.invoke()
                    pausedRetryAction = null
                }
            }
        }

        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}

        /**
         * An automatic move to the next item, or a loop back to the start, counts as a completion:
         * the span is closed and a new one opened at once, as the state may stay READY. A seek
         * only closes the span, and READY reopens it.
         */
        override fun onPositionDiscontinuity(reason: Int) {
            when (reason) {
                Player.DISCONTINUITY_REASON_AUTO_TRANSITION -> {
                    if (player.playWhenReady) {
                        viewRef?.get()?.getEventListener1()?.onSeekCompleted(player.duration, player.repeatMode != Player.REPEAT_MODE_ONE)
                        reportPlayTime(this@VideoPlayer)
                        playStartMillis = System.currentTimeMillis()
                    }
                }
                Player.DISCONTINUITY_REASON_SEEK -> {
                    reportPlayTime(this@VideoPlayer)
                }
            }
        }

        override fun onRenderedFirstFrame() {}

        override fun onRepeatModeChanged(repeatMode: Int) {}

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

        override fun onSurfaceSizeChanged(width: Int, height: Int) {}

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

        /**
         * A portrait frame of a style "202" url sets needTopCrop only the first time that url is
         * seen in the process. verticalFullScreen is true below a 1.5 ratio: 1280x720 gives 1.78
         * (false) and 1080x1080 gives 1.0 (true).
         */
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            val width = videoSize.width
            val height = videoSize.height
            var needTopCrop = false
            videoUrlStyle202?.let {
                if (it.isNotEmpty() && !portraitUrls.contains(it) && height > width) {
                    portraitUrls.add(it)
                    needTopCrop = true
                }
            }
            viewRef?.get()?.getEventListener1()?.onSizeChanged(width, height, needTopCrop)
            // Float division: a zero height gives infinity or NaN, and both compare false.
            viewRef?.get()?.verticalFullScreen = width * 1f / height < 1.5f
        }
    }

    /**
     * Tracks the active network type and pauses or resumes playback with it.
     */
    inner class NetworkChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action != null && action == "android.net.conn.CONNECTIVITY_CHANGE") {
                if (skipNetworkEvent) {
                    skipNetworkEvent = false
                    return
                }
                val service = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                val manager = service as ConnectivityManager
                val activeNetworkInfo = manager.activeNetworkInfo
                // Connected: mobile may pause playback when auto-resume is off, and Wi-Fi resumes
                // a pending start only while the view's window is visible (0 is View.VISIBLE).
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable) {
                    if (activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                        networkType = "mobile"
                        if (!allowAutoResume && !sPausedByNetwork) {
                            sPausedByNetwork = true
                            player.playWhenReady = false
                            resumePending = true
                            viewRef?.get()?.getPlayViewListener()?.setNetworkPaused(true)
                        }
                    } else if (activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI) {
                        networkType = "wifi"
                        if (resumePending) {
                            resumePending = false
                            val value = viewRef?.get()?.windowVisibility
                            if (value != null && value == 0) {
                                if (viewRef != null) {
                                    player.playWhenReady = true
                                }
                            }
                        }
                    }
                } else {
                    // Lost: losing Wi-Fi pauses only under the same rule as mobile, while losing
                    // mobile pauses, marks resume pending and notifies the view, so a later Wi-Fi
                    // connection can resume it.
                    if ("wifi" == networkType) {
                        if (!allowAutoResume && !sPausedByNetwork) {
                            sPausedByNetwork = true
                            player.playWhenReady = false
                            resumePending = true
                            viewRef?.get()?.getPlayViewListener()?.setNetworkPaused(true)
                        }
                    } else if ("mobile" == networkType) {
                        player.playWhenReady = false
                        resumePending = true
                        viewRef?.get()?.getPlayViewListener()?.onMobileNetworkLost()
                    }
                    networkType = "null"
                }
            }
        }
    }

    /**
     * Records style and key, prepares a new source only when the player is idle or ended, then
     * seeks to a saved position and optionally starts. Called while a source is loaded, it keeps
     * that source and its state.
     */
    fun loadVideo(videoId: String?, showStyle: String?, videoUrlStyle202: String?, videoUrl: String?, playWhenReady: Boolean) {
        with(player) {
            playbackState
            // A null playable url changes nothing, not even resumePending.
            if (videoUrl == null) {
                return
            }
            resumePending = false
            this@VideoPlayer.showStyle = showStyle
            if ("202" == showStyle) {
                this@VideoPlayer.videoUrlStyle202 = videoUrlStyle202
            } else {
                this@VideoPlayer.videoUrl = videoUrl
            }
            playbackState
            if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) {
                val uri = Uri.parse(videoUrl)
                // The video id becomes the tag and the progressive cache key.
                val mediaSource = buildMediaSource(uri, videoId)
                // resetPosition and resetState are both true, so the previous item and its
                // position are discarded.
                prepare(mediaSource, true, true)
            }
            // Tells the view whether the item changed since the last call, when play is either
            // already requested or asked for here.
            if (player.playWhenReady || playWhenReady) {
                val isFullScreenChanged = lastMediaTag != player.currentTag?.toString()
                viewRef?.get()?.getEventListener1()?.onFullScreenChanged(isFullScreenChanged)
                lastMediaTag = player.currentTag?.toString()
            }
            // Read from the fields just set, so style "202" looks up the original url and other
            // styles the playable url.
            val key = if ("202" == this@VideoPlayer.showStyle) this@VideoPlayer.videoUrlStyle202 else this@VideoPlayer.videoUrl
            val position = savedPositions[key]
            // A saved position of 0 is not sought, since a fresh prepare already starts there.
            if (position != null && position.second != 0L) {
                seekTo(position.first, position.second)
            }
            if (position != null) {
                position.first
            }
            if (position != null) {
                position.second
            }
            if (playWhenReady) {
                System.currentTimeMillis()
                player.playWhenReady = true
            }
            // The screen stays on from load until idle or end clears it.
            viewRef?.get()?.keepScreenOn()
        }
    }

    /**
     * Receives the shared meter's samples on the main thread once init registers it.
     */
    class BandwidthSampleListener : BandwidthMeter.EventListener {
        override fun onBandwidthSample(elapsedMs: Int, bytesTransferred: Long, bitrateEstimate: Long) {
            val kbit = bitrateEstimate / 1000
            val byte = kbit / 8
        }
    }
}
