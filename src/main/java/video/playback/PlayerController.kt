/*
 * Drives one ExoPlayer instance that is handed between video views, resolving a URL first (through
 * a cache or a background extractor task) for type "202" and playing other types' ids directly as
 * URLs. startPlayback decides whether to re-target the current view, resolve, or call
 * prepareSource, which builds a media source from the URL's inferred content type and restores any
 * saved position. The inner Player.Listener feeds state changes into handleStateChange for the
 * view's UI and keeps the played-time counters. The network receiver pauses playback on mobile or
 * lost connections and restarts it on Wi-Fi. Saved positions and the network-pause flag live in
 * the companion object, so every controller shares them.
 */
package video.playback

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.AsyncTask
import android.text.TextUtils
import android.util.Pair
import android.view.View

import util.FollowButtonListener

import app.media.preload.VideoUrlCache
import playback.PlayCallback
import playback.PlayViewListener

import com.fentedex.common.utils.CollectionUtils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.video.VideoSize
import com.news.player.exo.original.api.PlayerView
import com.news.player.widget.BaseVideoView
import com.news.player.widget.PlayerEventListener as PlayableVideoView
import playback.VideoDataSourceFactory
import com.news.player.youtube.YouTubeExtractor

import java.lang.ref.WeakReference
import kotlin.math.abs
import com.fentedex.common.utils.ReceiverCompat

class PlayerController(application: Context) : PlayerSource, PlayCallback {

    companion object {
        /**
         * Shared by every controller and set by the mobile-network pauses; once true, the
         * non-Wi-Fi gate in startPlayback and the mobile pause in the receiver stop acting.
         */
        var isNetworkPaused: Boolean = false
        /**
         * Resume points keyed by currentVideoId for type "202" and by currentVideoUrl otherwise,
         * each holding (window index, position in ms). Written by savePosition, read by
         * prepareSource, and cleared when a video ends.
         */
        val playbackPositions: LinkedHashMap<String?, Pair<Int, Long>?> = LinkedHashMap(16)
    }

    /**
     * resume() acts only while this is true and clears it.
     */
    var paused: Boolean = false
    /**
     * Stamped by prepareSource; the first READY reports the wait since then through onPlayProgress
     * and resets it to 0, so later READY states report nothing.
     */
    private var bufferingStartTime: Long = 0
    var videoView: PlayableVideoView? = null
    var playViewListener: PlayViewListener? = null

    //视频url
    var currentVideoUrl: String? = null
    //youtube视频id
    var currentVideoId: String? = null

    private var currentType: String? = null
    internal var urlResolveTask: YouTubeFormatExtractor? = null
    var eventListener: BaseVideoView.PlaybackListener? = null

    /**
     * Milliseconds actually played since the last report; each onPlayPosition report zeroes it.
     */
    private var playedTime: Long = 0
    /**
     * Start of the current playing run; updatePlayTime adds the time since this stamp, so it must
     * be re-stamped whenever a run starts.
     */
    private var lastResumeTime: Long = 0
    /**
     * Set when a network change or the non-Wi-Fi gate held playback back; only then does a return
     * to Wi-Fi re-prepare the source.
     */
    private var pausedByNetwork: Boolean = false
    private val exoPlayer: SimpleExoPlayer

    private val dataSourceFactory: VideoDataSourceFactory

    private val loadErrorPolicy = LoadErrorPolicy()
    private val appContext: Context = application
    /**
     * The first startPlayback skips the network gate, and until it runs a switch to mobile does
     * not pause anything.
     */
    private var isFirstPlay: Boolean = true
    private val extractors: MutableList<YouTubeExtractor> = ArrayList()
    private var networkReceiver: NetworkChangeReceiver? = null
    /**
     * Drops the first connectivity broadcast after registration, so registering alone does not
     * pause or restart playback.
     */
    private var ignoreNextNetworkChange: Boolean = true
    /**
     * Last network seen by the receiver ("mobile", "wifi" or "null"); when the connection drops it
     * chooses between the Wi-Fi-style pause and the network error UI.
     */
    private var networkType = ""
    /** The user's setting that lets videos start on a mobile network too. */
    var autoPlayNonWifi: Boolean = true

    init {
        // Buffers at least 15 s and at most 30 s, starts playback once 1 s is buffered, and keeps
        // the library default after a rebuffer.
        val loadControl = DefaultLoadControl.Builder()
            .setAllocator(DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
            .setBufferDurationsMs(
                15000,
                30000,
                1000,
                DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
            )
        exoPlayer = SimpleExoPlayer.Builder(application)
            .setLoadControl(loadControl.build())
            .build()
        val listener = PlayerEventListener()
        exoPlayer.addListener(listener)
        dataSourceFactory = VideoDataSourceFactory(application)

        if (networkReceiver == null) {
            networkReceiver = NetworkChangeReceiver()
            val filter = IntentFilter()
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            // Stays registered for the controller's whole life against the application context
            // passed in.
            ReceiverCompat.registerReceiver(application, networkReceiver, filter, Context.RECEIVER_EXPORTED)
        }
    }

    override fun getExoPlayer(): SimpleExoPlayer {
        return exoPlayer
    }

    override fun replay() {
        // Seeking with C.TIME_UNSET goes to the window's default position, its start for a plain
        // item.
        exoPlayer.seekTo(exoPlayer.currentWindowIndex, C.TIME_UNSET)
        // Re-stamped so the time spent at the end is not counted as played.
        lastResumeTime = System.currentTimeMillis()
        exoPlayer.playWhenReady = true
    }

    private fun updatePlayTime() {
        // Example: lastResumeTime 10,000 and now 14,500 add 4,500 ms and move the stamp to now.
        // Calling it when no run is open counts idle time as played.
        val now: Long = System.currentTimeMillis()
        playedTime += now - lastResumeTime
        lastResumeTime = System.currentTimeMillis()
    }

    private inner class PlayerEventListener: Player.Listener {

        override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

        override fun onEvents(player: Player, events: Player.Events) {}

        override fun onIsLoadingChanged(isLoading: Boolean) {}

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // A rebuffer while playing adds the run so far, and READY stamps the resume time again.
            if (!isPlaying && exoPlayer.playbackState == Player.STATE_BUFFERING) updatePlayTime()
        }

        override fun onLoadingChanged(isLoading: Boolean) {}

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

        override fun onPlaybackStateChanged(playbackState: Int) {}

        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

        override fun onPlayerError(error: PlaybackException) {
            playViewListener?.showErrorState()
        }

        override fun onPositionDiscontinuity(reason: Int) {}

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {}

        override fun onRenderedFirstFrame() {}

        override fun onRepeatModeChanged(repeatMode: Int) {}

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

        override fun onSurfaceSizeChanged(width: Int, height: Int) {}

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

        /**
         * READY with playWhenReady opens a run and READY while paused closes one. ENDED closes the
         * run, reports the total played time with the duration, and zeroes it only when a listener
         * received it.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (playbackState == Player.STATE_READY) {
                if (playWhenReady) lastResumeTime = System.currentTimeMillis() else updatePlayTime()
            }

            if(playbackState == Player.STATE_ENDED){
                updatePlayTime()
                if(eventListener != null){
                    eventListener!!.onPlayPosition(playedTime, exoPlayer.duration)
                    playedTime = 0
                }
            }

            this@PlayerController.handleStateChange(playWhenReady, playbackState)
        }

        /**
         * A width/height ratio below 1.5 counts as vertical full screen: 720x1280 gives 0.56 and
         * 4:3 gives 1.33 (both true), while 1280x720 gives 1.78 (false).
         */
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            val width = videoSize.width
            val height = videoSize.height
            val ratio: Float = 1.0f * width / height
            videoView?.setVerticalFullScreen(ratio < 1.5)

            videoView?.eventListener?.onVideoSizeChanged(width, height)
        }
    }

    /**
     * Maps a player state onto the attached view's UI and callbacks; it is also called directly by
     * resume and switchVideoView to bring a new or re-shown view in line with the current state.
     */
    fun handleStateChange(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                // bufferingStartTime is non-zero only for the first READY after prepareSource, so
                // the load duration is reported once per source.
                if (eventListener != null && bufferingStartTime != 0L) {
                    val duration: Long = System.currentTimeMillis() - bufferingStartTime
                    eventListener!!.onPlayProgress(duration)
                    bufferingStartTime = 0
                }
                if (playViewListener != null) {
                    val baseView = playViewListener!!.baseView
                    baseView.showLoading(View.GONE)
                    baseView.showHint(View.GONE)
                    baseView.showPreview(View.GONE)
                    // The playing hint shows only while the controller is hidden; the listener set
                    // below keeps it in step with later visibility changes.
                    if (!baseView.controlView.isVisible()) {
                        baseView.showPlayingHint(View.VISIBLE)
                    }

                    val playerView = baseView.playerView
                    playerView.setControllerVisibilityListener(baseView.playingHintView)
                    playerView.setControllerAutoShow(true)
                }

            }

            Player.STATE_BUFFERING -> {
                // A paused player that buffers keeps its controller and gets no spinner.
                if (playWhenReady) {
                    if (playViewListener != null) {
                        val baseView = playViewListener!!.baseView
                        val playerView = baseView.playerView
                        playerView.setControllerAutoShow(false)
                        playerView.hideController()
                        baseView.showLoading(View.VISIBLE)
                    }
                }
            }

            Player.STATE_ENDED -> {

                if(eventListener != null && playWhenReady) {
                    // Sent only when the video ended during playback.
                    eventListener!!.onBufferChanged(exoPlayer.duration)
                }

                val videoId: String? =
                    if (TextUtils.equals("202", currentType)) currentVideoId else currentVideoUrl
                // Forgets the resume point so the next play of this video starts from the
                // beginning.
                playbackPositions.remove(videoId)

                if (playViewListener != null) {
                    val baseVideoView = playViewListener!!.baseView
                    baseVideoView.showLoading(View.GONE)
                    baseVideoView.showPreview(View.GONE)
                    baseVideoView.showPlayingHint(View.GONE)

                    // The controller and replay button change only when a hint view exists; the
                    // other overlays are hidden either way.
                    if (baseVideoView.hintView != null) {
                        val playerView = baseVideoView.playerView
                        playerView.setControllerAutoShow(false)
                        playerView.hideController()
                        baseVideoView.hintView!!.setReplayVisiblity(View.VISIBLE)
                    }
                }

                videoView?.clearKeepScreenOn()
            }

            Player.STATE_IDLE -> {
                videoView?.clearKeepScreenOn()
            }

        }
    }

    fun resume() {
        // A call without a prior pause does nothing, so playback state and counters stay
        // untouched.
        if (paused) {
            paused = false
            lastResumeTime = System.currentTimeMillis()
            exoPlayer.playWhenReady = true
            // Refreshes the view as if the player had become ready to play in its current state.
            handleStateChange(true, exoPlayer.playbackState)
        }
    }

    /**
     * Entry point for playing pVideoId in baseVideoView; null type or id returns silently and an
     * empty id shows the error state.
     */
    @SuppressLint("StaticFieldLeak")
    fun startPlayback(
        title: String?,
        pType: String?,
        pVideoId: String?,
        baseVideoView: PlayableVideoView
    ) {
        if (pType == null) {
            return
        }
        if (pVideoId == null) {
            return
        }
        // For type "202" the id is compared with currentVideoId, for other types with
        // currentVideoUrl, since other types use the URL itself as the id.
        val diffVideo: Boolean =
            if (TextUtils.equals("202", pType)) {
                !TextUtils.equals(currentVideoId, pVideoId)
            } else {
                !TextUtils.equals(currentVideoUrl, pVideoId)
            }

        playViewListener = baseVideoView.playViewListener

        // Playback may start when the user allows non-Wi-Fi playback or Wi-Fi is connected.
        var isNetworkAccess = autoPlayNonWifi || CollectionUtils.isWifiConnected(appContext)
        if (TextUtils.isEmpty(pVideoId)) {
            playViewListener?.showErrorState()
            return
        }

        //首次播放不需要判断网络
        //此播放是本次播放视频的第一次消息播放，限制非wifi网络
        if (!isFirstPlay && !isNetworkAccess && !isNetworkPaused) {
            // Blocks this start, marks it as held back by the network so a later Wi-Fi broadcast
            // can restart it, and shows the Wi-Fi hint.
            this.pausedByNetwork = true
            isNetworkPaused = true
            playViewListener?.onWifiHint(false)
            return
        }
        isFirstPlay = false

        //非首次播放，如果改视频是已在播放的视频
        //则切换视频输出载体即可
        if ("202" == pType) {
            // The same video is already loaded, so only its output moves to the new view.
            if (!diffVideo) {
                switchVideoView(baseVideoView)
                return
            }

            val url: String? = VideoUrlCache.get(pVideoId)
            // A cached URL skips extraction and is prepared at once.
            if (!url.isNullOrEmpty()) {
                prepareSource(pType, pVideoId, url, baseVideoView)
                return
            }

            var existExtractor: YouTubeExtractor? = null
            for (extractor in extractors) {
                if (extractor.videoId == pVideoId) {
                    existExtractor = extractor
                    break
                }
            }

            //该视频已在解析中，创建的重试不会被执行
            if (existExtractor != null) {
                {
                    startPlayback(title, pType, pVideoId, baseVideoView)
                }
                return
            }

            // Saves the old video's position and releases its view before the asynchronous resolve
            // starts.
            detachVideoView()

            // The new ids are set before the task runs, so a later savePosition or stop keys on
            // the video being resolved.
            currentType = pType
            if (TextUtils.equals("202", pType)) {
                currentVideoId = pVideoId
            } else {
                currentVideoUrl = pVideoId
            }

            videoView = baseVideoView
            videoView?.onAttach(this, this)

            playViewListener = baseVideoView.playViewListener
            eventListener = baseVideoView.eventListener
            val startTime = System.currentTimeMillis()

            // The view is held weakly, so a view closed while resolving is not kept alive by the
            // task.
            urlResolveTask = YouTubeFormatExtractor(
                this,
                pVideoId,
                title,
                WeakReference(baseVideoView),
                pType,
                appContext
            )
            if (playViewListener != null) {
                val baseView = playViewListener!!.baseView
                val playerView = baseView.playerView
                playerView.setControllerAutoShow(false)
                playerView.hideController()
                baseView.showLoading(View.VISIBLE)
            }

            val task: YouTubeFormatExtractor? = urlResolveTask
            if (task != null) {
                // Flagged as started before it is queued on the shared thread pool with the id.
                task.isStarted = true
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pVideoId)
            }
        } else {
            // For other types pVideoId is the URL; prepareSource gets "" as the id and the URL as
            // the source.
            if (!diffVideo) {
                switchVideoView(baseVideoView)
            } else {
                this.prepareSource(pType, "", pVideoId, baseVideoView)
            }
        }
    }

    /**
     * Saves the position while the ids still identify the video, since savePosition keys on them;
     * clearing them first would save nothing.
     */
    fun stop() {
        pausedByNetwork = false
        // Cancels any URL resolve still running so it cannot start playback after the stop.
        urlResolveTask?.cancel(true)
        savePosition()

        currentVideoUrl = ""
        currentVideoId = ""
        currentType = ""
        exoPlayer.playWhenReady = false
        exoPlayer.stop()
        exoPlayer.clearMediaItems()
        videoView?.onDetach()
        videoView = null
        playViewListener = null
    }

    /**
     * Does nothing without an attached view; otherwise saves the position, detaches the view and
     * empties the player.
     */
    private fun detachVideoView() {
        if (videoView != null) {
            savePosition()
            videoView!!.onDetach()
            exoPlayer.stop()
            exoPlayer.clearMediaItems()
        }
    }

    /**
     * Stores the resume point of the current video, keyed as in playbackPositions, and reports the
     * played time. Nothing happens while the key is null or empty.
     */
    fun savePosition() {
        val pVideoId = if (TextUtils.equals("202", currentType)) currentVideoId else currentVideoUrl
        if (!TextUtils.isEmpty(pVideoId)) {
            val mediaIndex = exoPlayer.currentWindowIndex
            val position = exoPlayer.currentPosition
            val duration =  exoPlayer.duration
            // The entry is removed when the position has reached the duration, or when the
            // duration is unknown, since C.TIME_UNSET is negative.
            if (position < duration) {
                val positionCache = playbackPositions[pVideoId]
                // Example: a saved 30,000 and a current 30,600 differ by 600 ms, so it returns
                // without reporting; a current 32,000 is saved.
                if (positionCache != null && abs(positionCache.second - position) < 1000) {
                    return
                }
                // Closes an open run first so the report includes it.
                if (exoPlayer.isPlaying) updatePlayTime()
                if(eventListener != null) {
                    eventListener!!.onPlayPosition(playedTime, exoPlayer.duration)
                    playedTime = 0
                }
                playbackPositions[pVideoId] = Pair(mediaIndex, position)
            }else {
                playbackPositions.remove(if (TextUtils.equals("202", currentType)) currentVideoId else currentVideoUrl)
            }
        }
    }

    fun setMuted(visible: Boolean) {
        // true sets the volume to 0 and false restores full volume.
        if (visible) {
            exoPlayer.setVolume(0f)
        } else {
            exoPlayer.setVolume(1f)
        }
    }

    /**
     * Loads url into the player for baseVideoView and starts playing; a null url returns before
     * anything changes.
     */
    fun prepareSource(type: String?, videoId: String?, url: String?, baseVideoView: PlayableVideoView) {
        if (url == null) {
            return
        }

        // The previous video's position is saved before its ids are overwritten below.
        detachVideoView()
        pausedByNetwork = false
        // A new source starts with zero played time and a fresh run stamp.
        playedTime = 0
        lastResumeTime = System.currentTimeMillis()

        eventListener = baseVideoView.eventListener
        eventListener?.onPlayCompleted()

        bufferingStartTime = System.currentTimeMillis()

        this.currentType = type

        // Type "202" keys by videoId; other types key by the URL, so their videoId argument is not
        // stored.
        if (TextUtils.equals("202", this.currentType)) {
            currentVideoId = videoId
        } else {
            currentVideoUrl = url
        }

        videoView = baseVideoView
        videoView?.onAttach(this, this)

        playViewListener = baseVideoView.playViewListener

        val uri: Uri = Uri.parse(url)
        // The inferred C.TYPE_* value selects the media source factory; any other value throws
        // IllegalStateException.
        val contentType: Int = FollowButtonListener.inferContentType(uri)
        val mediaSource: MediaSource

        when (contentType) {
            C.TYPE_DASH -> {
                mediaSource = DashMediaSource.Factory(dataSourceFactory)
                    .setLoadErrorHandlingPolicy(loadErrorPolicy)
                    .createMediaSource(
                        MediaItem.Builder().setUri(uri).setMimeType(MimeTypes.APPLICATION_MPD).build()
                    )
            }

            C.TYPE_SS -> {
                mediaSource = SsMediaSource.Factory(dataSourceFactory)
                    .setLoadErrorHandlingPolicy(loadErrorPolicy)
                    .createMediaSource(MediaItem.fromUri(uri))
            }

            C.TYPE_HLS -> {
                mediaSource = HlsMediaSource.Factory(dataSourceFactory)
                    .setLoadErrorHandlingPolicy(loadErrorPolicy)
                    .createMediaSource(
                        MediaItem.Builder().setUri(uri).setMimeType(MimeTypes.APPLICATION_M3U8).build()
                    )
            }
            C.TYPE_OTHER -> {
                mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                    .setLoadErrorHandlingPolicy(loadErrorPolicy)
                    .createMediaSource(MediaItem.fromUri(uri))
            }
            else -> throw IllegalStateException("Unsupported type: $contentType")
        }

        exoPlayer.playWhenReady = true

        //设置缓存播放进度
        val videoId: String? = if (TextUtils.equals("202", this.currentType)) currentVideoId else currentVideoUrl
        // The key is built the same way as in savePosition, so a video prepared again finds its
        // own entry.
        val positionRecord = playbackPositions[videoId]
        if (positionRecord != null) {
            val mediaIndex = positionRecord.first
            val position = positionRecord.second
            // The seek comes before setMediaSource, and passing false keeps that position; with no
            // record, true starts at the default position.
            exoPlayer.seekTo(mediaIndex, position)
            exoPlayer.setMediaSource(mediaSource, false)
        } else {
            exoPlayer.setMediaSource(mediaSource, true)
        }
        exoPlayer.prepare()

        // Safe to unwrap here because videoView was assigned from baseVideoView above.
        videoView!!.keepScreenOn()
    }

    private fun switchVideoView(baseVideoView: PlayableVideoView) {
        // Acts only when a different view is attached; the same view, or none, is left as it is.
        if (videoView != null && videoView !== baseVideoView) {
            // Moves the player's output from the old view's player view to the new one without
            // preparing again.
            PlayerView.switchTargetView(exoPlayer,
                videoView!!.playerView,
                baseVideoView.playerView)
            videoView = baseVideoView
            eventListener = baseVideoView.eventListener
            videoView!!.onAttach(this, this)
            playViewListener = baseVideoView.playViewListener
            // Redraws the new view as if playback is wanted in the current state, so its spinner
            // or hints match.
            this.handleStateChange(true, exoPlayer.playbackState)
        }
    }

    /**
     * Errors never exclude a track (no fallback), and loads are retried at least twice, one
     * second apart.
     */
    private class LoadErrorPolicy: LoadErrorHandlingPolicy {

        override fun onLoadTaskConcluded(loadTaskId: Long) {
        }

        override fun getFallbackSelectionFor(
            fallbackOptions: LoadErrorHandlingPolicy.FallbackOptions,
            loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo
        ): LoadErrorHandlingPolicy.FallbackSelection? {
            return null
        }

        override fun getMinimumLoadableRetryCount(dataType: Int): Int {
            return 2
        }

        override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
            return 1000
        }
    }

    /**
     * Reacts to connectivity broadcasts: mobile pauses, Wi-Fi re-prepares a network-paused video,
     * and a lost connection reacts by the previous network type.
     */
    private inner class NetworkChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action: String? = intent.action
            if (null != action) {
                if (action == ConnectivityManager.CONNECTIVITY_ACTION) {
                    if (ignoreNextNetworkChange) {
                        ignoreNextNetworkChange = false
                        return
                    }

                    val manager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkInfo =  manager.activeNetworkInfo
                    if (networkInfo != null && networkInfo.isAvailable) {
                        when (networkInfo.type) {
                            ConnectivityManager.TYPE_MOBILE -> {
                                networkType = "mobile"

                                // Skipped before the first play and while a network pause is
                                // already in effect; otherwise pauses and shows the Wi-Fi hint.
                                if (!isFirstPlay && !isNetworkPaused) {
                                    isNetworkPaused = true
                                    exoPlayer.playWhenReady = false
                                    pausedByNetwork = true
                                    if (playViewListener != null) {
                                        playViewListener!!.onWifiHint(true)
                                    }
                                }
                            }

                            ConnectivityManager.TYPE_WIFI -> {
                                networkType = "wifi"

                                // Only a pause caused by the network is undone; a pause by the
                                // user or by stop stays.
                                if (pausedByNetwork) {
                                    pausedByNetwork = false
                                    if (videoView is BaseVideoView) {
                                        val vv = videoView as BaseVideoView
                                        // The flag is already cleared, so a video whose window is
                                        // hidden now will not restart on a later Wi-Fi broadcast
                                        // either.
                                        if (vv.windowVisibility != View.VISIBLE) {
                                            return
                                        }
                                    }

                                    if (videoView != null) {
                                        if (TextUtils.equals("202", currentType)) {
                                            // For type "202" a restart needs the URL to be cached;
                                            // otherwise nothing restarts.
                                            val url: String? = VideoUrlCache.get(currentVideoId)
                                            if (!TextUtils.isEmpty(url)) {
                                                prepareSource(currentType, currentVideoId, url, videoView!!)
                                            }
                                        } else {
                                            // For other types the URL serves as both id and
                                            // source.
                                            prepareSource(currentType, currentVideoUrl, currentVideoUrl, videoView!!)
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Losing Wi-Fi is handled like a switch to mobile: pause and show the
                        // Wi-Fi hint.
                        if ("wifi" == networkType) {
                            if (!isFirstPlay && !isNetworkPaused) {
                                isNetworkPaused = true
                                exoPlayer.playWhenReady = false
                                pausedByNetwork = true
                                if (playViewListener != null) {
                                    playViewListener!!.onWifiHint(true)
                                }
                            }
                        } else if ("mobile" == networkType) {
                            // Losing mobile pauses unconditionally and shows a network error in
                            // place of the other overlays.
                            exoPlayer.playWhenReady = false
                            pausedByNetwork = true
                            if (playViewListener != null) {
                                val baseVideoView = playViewListener!!.baseView
                                val playerView = baseVideoView.playerView
                                playerView.setControllerAutoShow(false)
                                playerView.hideController()
                                baseVideoView.showLoading(View.GONE)
                                baseVideoView.showPreview(View.GONE)
                                baseVideoView.showPlayingHint(View.GONE)

                                if (baseVideoView.hintView != null) {
                                    baseVideoView.hintView!!.showNetworkError("")
                                }
                            }
                        }
                        // Marks the network as gone, so a further loss with no reconnect in
                        // between matches neither branch.
                        networkType = "null"
                    }
                }
            }
        }
    }
}
