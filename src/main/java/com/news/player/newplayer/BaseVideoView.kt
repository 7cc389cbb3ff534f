/*
 * Connects a video view's buttons and playback-state callbacks to a single shared player reached
 * through player.videoPlayer, whose viewRef records which view currently owns playback. Callers
 * first give a source with setVideoUrl, which stores the id, url and category, optionally preloads
 * them and resets the view. play, the retry button and resume then pass those stored values
 * together with this view to startPlayback. PlayViewListener switches the loading, preview, hint
 * and controller views as playback state changes. onPause and resume share the player's
 * resumePending flag, so playback stopped on pause can be restarted later.
 */
package com.news.player.newplayer

import android.content.Context
import android.content.pm.ActivityInfo
import android.hardware.Sensor
import android.hardware.SensorManager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.fentedex.common.BaseApp
import com.fentedex.common.report.Report
import playback.PlayStateListener
import app.media.preload.PreloadManager
import app.media.preload.YoutubeParseQueue
import app.res3.ViewIds

class BaseVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView(context, attrs, defStyleAttr), View.OnClickListener {

    private var videoUrl: String? = null
    var videoId: String? = null
    /**
     * Stays null until setVideoUrl runs, and play and resume return early while it is null; the
     * value "202" sends preloading to YoutubeParseQueue instead of PreloadManager.
     */
    private var category: String? = null
    @JvmField
    var listener: ViewListener? = null
    var isOffline = false

    /**
     * Each lookup is null-safe, so a layout that lacks one of these ids simply leaves that button
     * without a click handler; all of them share onClick below.
     */
    init {
        hintControlView?.findViewById<View>(ViewIds.exo_hint_back)?.setOnClickListener(this)
        controller?.findViewById<View>(ViewIds.exo_full_screen)?.setOnClickListener(this)
        controller?.findViewById<View>(ViewIds.exo_control_back)?.setOnClickListener(this)
        previewView?.findViewById<View>(ViewIds.exo_preview_play)?.setOnClickListener(this)
        previewView?.findViewById<View>(ViewIds.exo_preview_img)?.setOnClickListener(this)
        hintControlView?.findViewById<View>(ViewIds.exo_replay_txt)?.setOnClickListener(this)
        hintControlView?.findViewById<View>(ViewIds.exo_error_continue_retry)
            ?.setOnClickListener(this)
        controller?.setListener(PlayerControlForwarder(this))
    }

    fun getEventListener1(): EventListener? {
        return eventListener
    }

    /**
     * Each call returns a new inner listener that updates this view's own child views.
     */
    fun getPlayViewListener(): PlayStateListener {
        return PlayViewListener()
    }

    inner class PlayViewListener : PlayStateListener {
        override fun onBuffering() {
            // Auto-show is turned off before hiding, so the controller does not reappear over the
            // loading indicator while buffering.
            playerView.setControllerAutoShow(false)
            playerView.hideController()
            showLoading(View.VISIBLE)

        }

        override fun onMobileNetworkLost() {
            playerView.setControllerAutoShow(false)
            playerView.hideController()
            showLoading(View.GONE)
            showPreview(View.GONE)
            showPlayingHint(View.GONE)
            hintControlView?.showNetworkError("")
        }

        override fun onError() {
            showLoading(View.GONE)
            showPreview(View.GONE)
            showPlayingHint(View.GONE)
            // The controller is hidden only when a hint view exists to show the error in its
            // place.
            hintControlView?.let {
                it.showVideoError()
                playerView.setControllerAutoShow(false)
                playerView.hideController(true)
            }
        }

        override fun setNetworkPaused(show: Boolean) {
            // The event listener is told about the Wi-Fi warning whatever the value of show; only
            // the hint view receives show.
            eventListener?.onWifiWarning()
            showLoading(View.GONE)
            showPreview(View.GONE)
            showPlayingHint(View.GONE)
            hintControlView?.showWifiHint(show)
        }

        override fun onPlaying() {
            showLoading(View.GONE)
            showHint(View.GONE)
            showPreview(View.GONE)
            if (!neverShowPlayingHintView) {
                playingHintView?.visibility = View.VISIBLE
            }
            // playingHintView is registered as the controller visibility listener even when
            // neverShowPlayingHintView keeps it hidden.
            playerView.setControllerVisibilityListener(playingHintView)
            controller?.hide()
        }

        override fun onPlayEnded() {
            resetView()
        }

    }


    /**
     * True only when an activity reference is held, this view is the one viewRef points to, and
     * the shared player reports playing; if another view owns the player, this returns false even
     * while video plays.
     */
    fun isPlaying(): Boolean {
        return activity?.let {
            this == player.videoPlayer.viewRef?.get() && player.videoPlayer.player.isPlaying
        } ?: false
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.exo_full_screen -> {
                if (isFullScreen) {
                    exitFullScreen()
                } else {
                    // Entering full screen moves playerView out of its parent and into the
                    // activity's content frame at MATCH_PARENT size, so it covers the whole
                    // content area.
                    playerView.resizeMode = 0
                    showFullScreenStyle()
                    // Vertical full screen locks portrait here, before the view is moved; the
                    // landscape lock for the other mode is applied further down.
                    if (verticalFullScreen) {
                        activity?.get()?.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                    val fullScreenView =
                        activity?.get()?.window?.findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)
                    val fullParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    val parent = playerView.parent as ViewGroup
                    parent.removeView(playerView)
                    playerView.tag = "play_view"
                    fullScreenView?.addView(playerView, fullParams)
                    isFullScreen = true
                    activity?.get()?.window?.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                    )
                    if (!verticalFullScreen) {
                        activity?.get()?.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }

                    // The current system UI flags are kept in uiVisibilityFlags before the
                    // immersive flags overwrite them.
                    uiVisibilityFlags =
                        activity?.get()?.window?.decorView?.systemUiVisibility
                    activity?.get()?.window?.decorView?.systemUiVisibility =
                        (SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                or SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                or SYSTEM_UI_FLAG_FULLSCREEN or SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                    // The accelerometer listener is registered only for landscape full screen; a
                    // new OrientationListener is created on each entry and kept in
                    // orientationListener.
                    if (!verticalFullScreen) {
                        // 全屏设置监听旋转
                        val sensorManager =
                            BaseApp.getContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
                        val accelerometerSensor =
                            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                        orientationListener = OrientationListener()
                        sensorManager.registerListener(
                            orientationListener,
                            accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL
                        )
                    }
                }
            }
            // Both back buttons leave full screen first and only forward to the activity's back
            // handling when already in normal mode.
            ViewIds.exo_control_back -> {
                if (isFullScreen) {
                    exitFullScreen()
                } else {
                    activity?.get()?.onBackPressed()
                }
            }

            // The preview image and the play icon do the same thing, and nothing happens while no
            // activity reference is held.
            ViewIds.exo_preview_img, ViewIds.exo_preview_play -> {
                activity?.let {
                    listener?.onPlayClick()
                    play()
                }
            }
            ViewIds.exo_replay_txt -> {
                listener?.onReplayClick()
                if (!neverShowPlayingHintView) {
                    playingHintView?.visibility = View.VISIBLE
                }
                hintControlView?.setReplayVisiblity(View.GONE)
                playCallback?.replay()
            }
            // Retry resets the shared player's variables, stops it and clears its items, then
            // starts again from the stored values. The !! operators throw if setVideoUrl has not
            // set category and videoUrl.
            ViewIds.exo_error_continue_retry -> {
                listener?.onRetryClick()
                activity?.let {
                    getEventListener1()?.onRetryRequested()
                    player.videoPlayer.resetVariables()
                    player.videoPlayer.player.playWhenReady = false
                    player.videoPlayer.player.run { stop(); clearMediaItems() }
                    // Inside let the activity is it, so this still refers to this view, which
                    // becomes the view handed to startPlayback.
                    player.videoPlayer.startPlayback(videoId, category!!, videoUrl!!, this)
                }
            }
            ViewIds.exo_hint_back -> {
                if (isFullScreen) {
                    exitFullScreen()
                } else {
                    activity?.get()?.onBackPressed()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Releases the player for the stored category and url, then resets the view and clears the
     * selected state; it does nothing without an activity reference.
     */
    fun resetPlayer() {
        activity ?: return
        player.releaseVideoPlayer(category,videoUrl)
        resetView()
        isSelected = false
    }

    /**
     * Only clears playWhenReady, so the media stays loaded and playback can continue from where it
     * stopped, unlike onPause, which stops the player and clears its items.
     */
    fun pause() {
        player.videoPlayer.player.playWhenReady = false
    }

    fun onPause() {
        resetView()
        player.videoPlayer.viewRef?.hashCode()
        // A view that does not hold the shared player leaves it alone; the holder marks it for
        // resuming when it is playing.
        val owner = player.videoPlayer.viewRef?.get()
        // Example: if view A owns the player and view B is paused, B returns here and A's playback
        // is left alone.
        if (owner != null && owner != this) {
            return
        }
        // Only a player that is actually playing gets resumePending and a saved position, so
        // resume later restarts only playback that pause interrupted.
        if (player.videoPlayer.player.isPlaying) {
            player.videoPlayer.resumePending = true
            player.videoPlayer.player.playWhenReady = false
            player.videoPlayer.savePlaybackPosition()
        }
        // Reached when this view owns the player or nobody does; the player is stopped and emptied
        // whether or not it was playing.
        player.videoPlayer.player.run { stop(); clearMediaItems() }
    }

    fun clearKeepScreenOn() {
        activity?.get()?.let {
            it.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    fun keepScreenOn() {
        activity?.get()?.let {
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Both branches clear resumePending before acting, so a second resume call does nothing. The
     * owning view calls reloadAction; any other view starts fresh playback and passes itself to
     * startPlayback.
     */
    fun resume() {
        category ?: return
        videoUrl ?: return
        if (player.videoPlayer.viewRef?.get() == this) {
            if (player.videoPlayer.resumePending) {
                player.videoPlayer.resumePending = false
                player.videoPlayer.reloadAction?.invoke()
            }
        } else {
            if (player.videoPlayer.resumePending) {
                player.videoPlayer.resumePending = false
                player.videoPlayer.startPlayback(videoId, category!!, videoUrl!!, this)
            }
        }
    }

    /**
     * Gives up ownership only when this view holds it; the player itself is not stopped here.
     */
    fun release() {
        if (this == player.videoPlayer.viewRef?.get()) {
            player.videoPlayer.viewRef = null
        }
    }

    fun play() {
        activity ?: return
        category ?: return
        videoUrl ?: return
        // This check keeps a repeat tap from restarting the video this view is already playing.
        if (isPlaying()) {
            return
        }
        isSelected = true
        player.videoPlayer.startPlayback(videoId, category!!, videoUrl!!, this)
    }

    fun preload(videoId: String?, category: String?, url: String) {
        // A null category is not "202", so it goes to PreloadManager.
        if ("202" == category) {
            YoutubeParseQueue.getInstance().requestParse(videoId, url, false, null)
        } else {

            PreloadManager.getInstance().preload(videoId, url)
        }
    }


    /**
     * This overload always preloads.
     */
    fun setVideoUrl(videoId: String?, isOffline: Boolean, videoUrl: String, category: String?) {
        setVideoUrl(videoId, isOffline, videoUrl, category, true)
    }

    fun setVideoUrl(
        videoId: String?,
        isOffline: Boolean,
        videoUrl: String,
        category: String?,
        neadPreload: Boolean
    ) {
        // The new source is only stored and the view reset; current playback is not stopped here,
        // and the next play uses these values.
        this.videoUrl = videoUrl
        this.videoId = videoId
        this.isOffline = isOffline
        this.category = category
        if (neadPreload) {
            preload(videoId, category, videoUrl)
        }
        resetView()
    }

    fun setListener(listener: ViewListener?) {
        this.listener = listener
    }

    /**
     * In this file only onWifiWarning and onRetryRequested are called, through eventListener and
     * getEventListener1.
     */
    interface EventListener {
        fun onReportBuilt(builder: Report.Builder)
        fun onSourceChanged(progress: String, bufferMillis: Long, first: Boolean)
        fun onSeekCompleted(duration: Long, autoAdvance: Boolean)
        fun onWifiWarning()
        fun onResolutionChanged(code: Int)
        fun onPlayFinished(builder: Report.Builder, bufferMillis: Long)
        fun onPositionChanged(position: Long)
        fun onSizeChanged(width: Int, height: Int, topCrop: Boolean)
        fun onPlayStats(playMillis: Long, position: Long, duration: Long, newItem: Boolean)
        fun onRetryRequested()
        fun onErrorReported(builder: Report.Builder, first: Boolean)
        fun onFullScreenChanged(fullScreen: Boolean)
    }

    /**
     * In this file only onPlayClick, onRetryClick and onReplayClick are called, from the matching
     * button clicks in onClick, each before the view acts on the click.
     */
    interface ViewListener {
        fun onProgressUpdate(currentTime: Long, bufferTime: Long, totalDuration: Long)
        fun onBuffering()
        fun onPlaybackEnd()
        fun onPlayClick()
        fun onRetryClick()
        fun onReplayClick()
    }
}
