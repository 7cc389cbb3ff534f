/*
 * A FrameLayout that hosts a PlayerView and stacks a playing-hint view, a preview overlay and a
 * hint-control overlay on it, then follows a host Lifecycle to drive playback. Assigning
 * `lifecycle` registers the view as an observer. onCreate subscribes to PlaybackEvent and
 * MuteEvent on the shared RxEventBus, and onDestroy disposes those subscriptions and releases the
 * player. onPause, onResume and onDestroy cast `this` to BaseVideoView, so instances must be that
 * subclass. exitFullScreen moves the PlayerView back from its full-screen parent into this layout,
 * then restores window flags, portrait orientation and the saved system-UI flags.
 */
package com.news.player.newplayer

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fentedex.common.BaseApp
import com.fentedex.common.utils.RxEventBus
import com.google.android.exoplayer2.Player
import com.news.player.exo.original.api.PlayerControlView
import com.news.player.exo.original.api.PlayerView
import com.news.player.widget.HintControlView
import com.news.player.widget.PlayingHintView
import com.news.player.widget.PreviewView
import io.reactivex.disposables.CompositeDisposable
import app.event.MuteEvent
import app.event.PlaybackEvent
import gesture.GestureComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference
import playback.PlayCallback
import video.playback.PlayerManager
import player.R
import settings.AppInfo

/**
 * attrs and defStyleAttr are passed on to PlayerView, HintControlView, PlayingHintView and
 * PreviewView, so attributes given to this view reach those children as well.
 */
open class BaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    DefaultLifecycleObserver {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Held weakly so the view does not keep the activity alive; once it is collected, the window
     * and orientation calls below are skipped through the safe calls.
     */
    var activity: WeakReference<FragmentActivity>? = null
    var lifecycle: Lifecycle? = null
        set(value) {
            value?.addObserver(this)
            field = value
        }
    /**
     * onResume checks this fragment, its parent and its grandparent before resuming.
     */
    var fragment: WeakReference<Fragment>? = null
    /**
     * onCreate creates a new container whenever this is null or already disposed, so a second
     * onCreate after onDestroy subscribes again.
     */
    var subscribe: CompositeDisposable? = null
    /**
     * Only blocks requests to show the playing hint; showPlayingHint still hides it when this is
     * true.
     */
    var neverShowPlayingHintView = false
    /**
     * onResume reads this with !!, and init sets it to false, so resume is skipped until a caller
     * sets it to true.
     */
    var isSelected: Boolean? = null
    /**
     * Written back to the decor view by exitFullScreen; init sets it to 0.
     */
    var uiVisibilityFlags: Int? = null
    var isFullScreen = false
    @get:JvmName("isVerticalFullSreen")
    var verticalFullScreen = false
    var playerView: PlayerView
    var controller: PlayerControlView? = null
    var hintControlView: HintControlView? = null
    var playingHintView: PlayingHintView? = null
    var previewView: PreviewView? = null
    val player: PlayerManager

    /**
     * 静音控制
     */
    private var playingMuteButton: ImageView? = null
    private var muteButton: ImageView? = null

    /**
     * 回调接口
     */
    var eventListener: BaseVideoView.EventListener? = null
    var playCallback: PlayCallback? = null
    /**
     * exitFullScreen unregisters this listener from the sensor service.
     */
    var orientationListener: OrientationListener? = null

    var isDetail: Boolean = false

    /** The link that the view's detail action opens. */
    var detail: String? = null


    init {
        player = PlayerManager.getInstance(context)
        isSelected = false
        uiVisibilityFlags = 0
        playerView = PlayerView(context, attrs, defStyleAttr)
        val lp = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        playerView.resizeMode = 1
        playerView.setBackgroundColor(Color.BLACK)
        // With auto-show off, the controls appear only when they are shown explicitly.
        playerView.controllerAutoShow = false
        // The controller is the PlayerView's own control view, so the style calls below change the
        // controls the user sees.
        controller = playerView.playControlView
        hintControlView = HintControlView(context, attrs, defStyleAttr)
        playingHintView = PlayingHintView(context, attrs, defStyleAttr)
        previewView = PreviewView(context, attrs, defStyleAttr)
        addView(playerView, lp)
        // The playing hint sits directly on the PlayerView. The preview and hint-control views are
        // appended at index childCount of the overlay frame, so the hint controls draw above the
        // preview. If the overlay frame is null, neither view is attached.
        playerView.addView(playingHintView, lp)
        // Once shown, the controls hide again after 2000 ms.
        playerView.controllerShowTimeoutMs = 2000
        playerView.overlayFrameLayout?.apply {
            addView(previewView, childCount)
        }
        playerView.overlayFrameLayout?.apply {
            addView(hintControlView, childCount)
        }
        // Starting state: list style, preview shown, and both hint views hidden.
        showListStyle()
        showPreview(View.VISIBLE)
        showHint(View.GONE)
        showPlayingHint(View.GONE)
        // findViewById searches this view's subtree, so these buttons come from the PlayerView's
        // inflated controls; if an id is absent the button stays null and the listener and icon
        // calls are skipped.
        playingMuteButton = findViewById(R.id.exo_playing_mute)
        playingMuteButton?.setOnClickListener {
            if (AppInfo.isMuted()) {
                AppInfo.unMute()
            } else {
                AppInfo.mute()
            }
        }
        muteButton = findViewById(R.id.exo_mute)
        muteButton?.setOnClickListener {
            if (AppInfo.isMuted()) {
                AppInfo.unMute()
            } else {
                AppInfo.mute()
            }
        }
        // Sets the starting icons; later changes arrive only through the MuteEvent subscription
        // made in onCreate.
        val mute_check = AppInfo.isMuted()
        playingMuteButton?.setImageResource(if (mute_check) R.drawable.ic_exo_mute else R.drawable.ic_exo_sound)
        muteButton?.setImageResource(if (mute_check) R.drawable.ic_exo_mute else R.drawable.ic_exo_sound)
    }

    private fun setControlTopVisibility(visibility: Int) {
        controller?.setControlTopVisibility(visibility)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun exitFullScreen() {
        showListStyle()
        // The PlayerView's current parent is the full-screen container. If it has no parent, this
        // cast fails on null.
        val originViewGroup = playerView.parent as ViewGroup
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The view is removed before it is re-added because an Android view can have only one
        // parent.
        originViewGroup.removeView(playerView)
        playerView.tag = null
        addView(playerView, layoutParams)
        isFullScreen = false

        (BaseApp.getInstance().getSystemService(Context.SENSOR_SERVICE) as SensorManager).unregisterListener(
            orientationListener
        )
        activity?.get()?.window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        // Forces portrait whatever orientation the activity had before full screen.
        activity?.get()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        uiVisibilityFlags?.apply {
            activity?.get()?.window?.decorView?.systemUiVisibility = this
        }
        playerView.resizeMode = 1
    }

    /**
     * Returns to the preview state and detaches the player from both views; controller!! throws if
     * the control view is null.
     */
    fun resetView() {
        playerView.setControllerAutoShow(false)
        playerView.hideController()
        showLoading(View.GONE)
        showHint(View.GONE)
        showPlayingHint(GONE)
        controller!!.refreshControl()
        showPreview(View.VISIBLE)
        setPlayer(null)
    }

    /**
     * Returns true only when the back press was used to leave full screen.
     */
    fun onBackPressed(): Boolean {
        if (isFullScreen) {
            exitFullScreen()
            return true
        }
        return false
    }

    override fun onCreate(owner: LifecycleOwner) {
        val current = subscribe
        if (current == null || current.isDisposed) {
            subscribe = CompositeDisposable()
        }
        subscribe?.add(
            RxEventBus.Holder.instance.observeEvents(PlaybackEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A "reset" sent by some other view resets this one. The identity check (!==)
                    // keeps the sender's own player running.
                    if (it.name == "reset") {
                        if (it.action !== this) {
                            (this as BaseVideoView).resetPlayer()
                        }
                    } else if (it.name == "onBackPressed") {
                        // The Boolean result is ignored here because the bus event has no caller
                        // to report to.
                        onBackPressed()
                    }
                }
        )
        subscribe?.add(
            RxEventBus.Holder.instance.observeEvents(MuteEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The event's content is not read; the icons follow the current AppInfo state.
                    val mute_check = AppInfo.isMuted()
                    playingMuteButton?.setImageResource(if (mute_check) R.drawable.ic_exo_mute else R.drawable.ic_exo_sound)
                    muteButton?.setImageResource(if (mute_check) R.drawable.ic_exo_mute else R.drawable.ic_exo_sound)
                }
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        RxEventBus.dispose(subscribe)
        (this as BaseVideoView).release()
        setPlayer(null)
    }

    override fun onPause(owner: LifecycleOwner) {
        (this as BaseVideoView).onPause()
    }

    /**
     * Resumes only when selected and every attached fragment level is shown, visible and
     * userVisibleHint. Example: parent fragment hidden → return; no fragment set → resume
     * directly.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (!isSelected!!) {
            return
        }
        val fragment = fragment?.get()
        if (fragment != null) {
            if (fragment.isHidden || !fragment.isVisible || !fragment.userVisibleHint) {
                return
            }
            val parentFragment = fragment.parentFragment
            if (parentFragment != null) {
                if (parentFragment.isHidden || !parentFragment.isVisible || !parentFragment.userVisibleHint) {
                    return
                }
                val pPF = parentFragment.parentFragment
                if (pPF != null) {
                    if (pPF.isHidden || !pPF.isVisible || !pPF.userVisibleHint) {
                        return
                    }
                }
            }
        }
        (this as BaseVideoView).resume()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Re-applies the immersive full-screen flags each time the window regains focus while in
        // full screen, for example after a dialog closes.
        if (isFullScreen && hasWindowFocus) {
            activity?.get()?.window?.apply {
                setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            activity?.get()?.window?.decorView?.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    /**
     * Passing null detaches the player from both the PlayerView and the playing hint.
     */
    fun setPlayer(player: Player?) {
        playerView.player = player
        playingHintView?.setPlayer(player)
    }

    fun setTitle(title: String?) {
        controller!!.setControlTitle(title)
        previewView!!.setTitle(title)
    }

    fun showDetailStyle() {
        controller?.showDetailStyle()
        hintControlView!!.showDetailStyle()
    }

    fun showFullScreenStyle() {
        controller?.showFullScreenStyle()
        hintControlView!!.showFullScreenStyle()
    }

    fun showHint(visibility: Int) {
        hintControlView?.setVisibility(visibility)
    }

    fun showListStyle() {
        controller?.showListStyle()
        hintControlView!!.showListStyle()
    }

    /**
     * While the preview is shown, its play button is hidden for good; showLoading never shows it
     * again.
     */
    fun showLoading(visibility: Int) {
        if (previewView!!.visibility == View.VISIBLE) {
            previewView?.exoPreviewPlay?.visibility = View.GONE
        }
        // The time bar is the inverse of the loading state: VISIBLE → setShowTimeBar(false), GONE
        // → setShowTimeBar(true).
        val time = (visibility == View.VISIBLE)
        playerView.setShowTimeBar(!time)
        hintControlView!!.showLoading(visibility)
    }

    fun showPlayingHint(visibility: Int) {
        if (neverShowPlayingHintView && visibility == VISIBLE) {
            //禁止显示播放中的hint
            return
        }
        playingHintView?.setVisibility(visibility)
    }

    fun showPreview(visibility: Int) {
        previewView?.setVisibility(visibility)
    }

    /**
     * Throws if previewView is null.
     */
    val preview: AppCompatImageView
        get() = previewView!!.preView

    /**
     * Picks a landscape direction from the first sensor value, at most once every 1500 ms.
     */
    inner class OrientationListener : SensorEventListener {
        private var lastRotationTime: Long = 0

        override fun onSensorChanged(event: SensorEvent) {
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]

            // Only values beyond ±9 act. Example: x = 9.5 → LANDSCAPE, x = -9.5 →
            // REVERSE_LANDSCAPE, x = 5 → no change.
            if (x < -9 || x > 9) {
                val curTime = System.currentTimeMillis()
                if (curTime - lastRotationTime > 1500) {
                    if (x > 0) {
                        activity?.get()?.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    } else {
                        activity?.get()?.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    }
                    // The timestamp is updated only when an orientation was requested, so readings
                    // inside the 1500 ms window are dropped.
                    lastRotationTime = System.currentTimeMillis()
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

        }
    }

    fun setGestureComponent(gestureComponent: GestureComponent?) {

    }

    /**
     * Throws if previewView is null.
     */
    fun setPreviewDuration(duration: String?) {
        previewView!!.setPreviewDuration(duration)
    }

    fun setStarTimes(starTimes: Boolean) {
        hintControlView!!.setStarTimes(starTimes)
    }
}
