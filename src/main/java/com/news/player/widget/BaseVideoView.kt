/*
 * Embeds the player view and routes playback for one video item through a shared PlayerManager.
 * The caller stores the video's id, style and url with setVideoUrl and the host activity with
 * setActivity; after that, play, resume and the preview, retry and replay buttons hand those
 * values and this view to the manager's player controller. The player side then calls onAttach to
 * bind its ExoPlayer and a callback, and calls onDetach to unbind it and bring back the preview.
 * The one click listener also moves the player view into the activity's content root for vertical
 * or landscape full screen, and restores it from there.
 */
package com.news.player.widget

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.hardware.Sensor
import android.hardware.SensorManager
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import playerres.ViewIds
import playback.PlayCallback
import playback.PlayViewListener
import com.news.player.exo.original.api.PlayerControlView
import video.playback.PlayerManager
import video.playback.PlayerSource

open class BaseVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseView(context, attrs, defStyleAttr), PlayerEventListener {

    @JvmField
    var style: String? = null

    @JvmField
    var url: String? = null
    @JvmField
    var actionListener: ControlListener? = null
    @JvmField
    val playerManager: PlayerManager = PlayerManager.getInstance(context)
    @JvmField
    var videoId: String? = null

    /**
     * True only while the shared controller has this view as its attached videoView. It is false
     * when no activity is set or no controller exists.
     */
    val isPlaying: Boolean
        get() {
            if (activity == null) {
                return false
            }
            val player = playerManager.playerController
            return player != null && this === player.videoView
        }

    /**
     * One listener serves all seven buttons wired in init and dispatches on the view id. The
     * full-screen and back branches read activity without a null check, so setActivity must be
     * called before those buttons can be tapped.
     */
    private var clickListener = View.OnClickListener { v ->
        when (v.id) {
            ViewIds.exo_full_screen -> if (isFullScreen) {
                exitFullScreen()
            } else {
                showFullScreenStyle()
                // Both full-screen branches move the player view the same way. The vertical branch
                // forces portrait and registers no orientation listener. The other branch forces
                // landscape and starts listening to the accelerometer.
                if (isVerticalFullSreen) {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    val parent = activity.window.findViewById<ViewGroup>(android.R.id.content)
                    val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    val exoView = playerView
                    val view = exoView.parent as? ViewGroup
                    // The view must leave its current parent first, because ViewGroup.addView
                    // throws IllegalStateException for a view that already has a parent.
                    view?.removeView(exoView)
                    parent.addView(exoView, params)
                    isFullScreen = true
                    activity.window.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                    )
                    // The decor view's previous system UI flags are saved in uiVisibility before
                    // immersive mode overwrites them.
                    uiVisibility = activity.window.decorView.systemUiVisibility
                    activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // immersive, hide status and nav bars
                } else {
                    val parent = activity.window.findViewById<ViewGroup>(android.R.id.content)
                    val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    val exoView = playerView
                    val view = exoView.parent as? ViewGroup
                    view?.removeView(exoView)
                    parent.addView(exoView, params)
                    isFullScreen = true
                    activity.window.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                    )
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    uiVisibility = activity.window.decorView.systemUiVisibility
                    activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // immersive, hide status and nav bars
                    val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                    val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                    // A new OrientationListener is created on each landscape entry and registered
                    // for accelerometer updates at the normal rate.
                    orientationListener = OrientationListener()
                    sensorManager.registerListener(orientationListener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
                }
            }

            // Back first leaves full screen; only when the view is not full screen does it go to
            // the activity's back handling.
            ViewIds.exo_control_back, ViewIds.exo_hint_back -> if (isFullScreen) {
                exitFullScreen()
            } else {
                activity.onBackPressed()
            }

            ViewIds.exo_preview_play, ViewIds.exo_preview_img -> {
                if (activity == null) {
                    return@OnClickListener
                }
                actionListener?.onPreviewPlay()
                val pc = playerManager.playerController
                // Playback goes through the shared controller, with this view as the target the
                // player attaches to.
                pc?.startPlayback(videoId, style, url, this@BaseVideoView)
            }
            ViewIds.exo_replay_txt -> {
                actionListener?.onReplay()
                // Shows the playing hint again and hides the replay button before the callback
                // restarts the video.
                playingHintView?.setVisibility(View.VISIBLE)
                hintView.setReplayVisiblity(View.GONE)
                playCallback?.replay()
            }
            ViewIds.exo_error_continue_retry -> {
                actionListener?.onRetry()
                if (activity == null) {
                    return@OnClickListener
                }
                val pc = playerManager.playerController
                // The current playback is stopped before it is started again with this view's
                // stored id, style and url.
                pc?.stop()
                pc?.startPlayback(videoId, style, url, this@BaseVideoView)
            }
        }
    }

    init {
        hintView.findViewById<View>(ViewIds.exo_hint_back).setOnClickListener(clickListener)
        controlView.findViewById<View>(ViewIds.exo_full_screen).setOnClickListener(clickListener)
        controlView.findViewById<View>(ViewIds.exo_control_back).setOnClickListener(clickListener)
        previewView.findViewById<View>(ViewIds.exo_preview_play).setOnClickListener(clickListener)
        previewView.findViewById<View>(ViewIds.exo_preview_img).setOnClickListener(clickListener)
        hintView.findViewById<View>(ViewIds.exo_replay_txt).setOnClickListener(clickListener)
        hintView.findViewById<View>(ViewIds.exo_error_continue_retry).setOnClickListener(clickListener)
        controlView.setListener(object : PlayerControlView.VisibilityListener {
            override fun onVisibilityChange(visibility: Int) {
                // Only the hidden state is reported; becoming visible is not forwarded to
                // actionListener.
                if (visibility == View.GONE) {
                    actionListener?.onControllerHidden()
                }
            }
        })
    }

    fun pause() {
        playerManager.pause()
    }

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    /**
     * Stops the shared controller only when it is playing this view's video, so playback that
     * belongs to another view keeps running. A view in full screen, or one with no activity, is
     * left alone.
     */
    fun resetPlayer() {
        if (isFullScreen) {
            //全屏状态不需要恢复
            return
        }

        if (activity == null) {
            return
        }

        val playerController = playerManager.playerController
        if (playerController != null) {
            if (TextUtils.equals("202", style) && TextUtils.equals(url, playerController.currentVideoId)) {
                playerController.stop()
            } else {
                if (TextUtils.equals(url, playerController.currentVideoUrl)) {
                    playerController.stop()
                }
            }
        }
    }

    fun release() {
        playerManager.pause()
    }

    /**
     * Unlike play, this goes through PlayerManager directly and does not check that an activity is
     * set.
     */
    fun resume() {
        playerManager.play(videoId, style, url, this)
    }

    fun play() {
        if (activity == null) {
            return
        }
        val pc = playerManager.playerController
        pc?.startPlayback(videoId, style, url, this)
    }

    /**
     * Called when the player binds to this view; it stores the callback used for replay and hands
     * the source's ExoPlayer to the view.
     */
    override fun onAttach(videoSource: PlayerSource, playCallback: PlayCallback) {
        setPlayCallback(playCallback)
        setPlayer(videoSource.getExoPlayer())
    }

    override fun getEventListener(): PlaybackListener? = videoViewListener

    /**
     * A new callback object is created on each call; it reaches this view's state through the
     * inner-class reference.
     */
    override fun getPlayViewListener(): PlayViewListener = PlayViewCallback()

    /**
     * Returns the view to its idle state. The controller and every overlay are hidden, the player
     * is unbound, and the preview is shown again for the next start.
     */
    override fun onDetach() {
        playerView.setControllerAutoShow(false)
        playerView.hideController()
        showLoading(View.GONE)
        showGesture(View.GONE)
        showHint(View.GONE)
        showPlayingHint(View.GONE)
        playingHintView?.reset()
        controlView.refreshControl()
        setPlayer(null)
        showPreview(View.VISIBLE)
    }

    override fun keepScreenOn() {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun clearKeepScreenOn() {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun setEventListener(listener: PlaybackListener?) {
        videoViewListener = listener
    }

    /**
     * These values are what play, resume and the retry and preview buttons pass to the controller,
     * so they must be set before any of those runs.
     */
    fun setVideoUrl(videoId: String?, url: String, style: String?) {
        this.url = url
        this.videoId = videoId
        this.style = style
    }

    fun setListener(listener: ControlListener?) {
        actionListener = listener
    }

    interface ControlListener {
        fun onBack()
        fun onPreviewPlay()
        fun onRetry()
        fun onReplay()
        fun onControllerHidden()
    }

    interface PlaybackListener {
        fun onPlayRequested()

        fun onPlayPosition(currentMillis: Long, timeMillis: Long)

        fun onPlayPrepared()

        fun onPlayCompleted()

        fun onPlayProgress(progress: Long)

        fun onBufferChanged(totalBufferedDuration: Long)

        fun onVideoSizeChanged(width: Int, height: Int)
    }

    inner class PlayViewCallback : PlayViewListener {
        override fun getBaseView(): BaseVideoView = this@BaseVideoView

        /**
         * Reports the play request, clears the loading, preview and playing hints, then shows the
         * Wi-Fi hint instead of starting at once.
         */
        override fun onWifiHint(wifi: Boolean) {
            videoViewListener?.onPlayRequested()
            showLoading(View.GONE)
            showPreview(View.GONE)
            showPlayingHint(View.GONE)
            hintView?.showWifiHint(wifi)
        }

        override fun showErrorState() {
            showLoading(View.GONE)
            showPreview(View.GONE)
            showPlayingHint(View.GONE)
            // Turning off controller auto-show and hiding the controller keeps the playback
            // controls from covering the error hint.
            if (hintView != null) {
                hintView.showVideoError()
                playerView.setControllerAutoShow(false)
                playerView.hideController()
            }
        }
    }
}
