/*
 * Owns the app's two players, a PlayerController and a lazily built VideoPlayer, behind one
 * process-wide instance. Play, pause, back, release and mute requests are routed to them, and mute
 * changes reach both players and are announced on the RxEventBus.
 */
package video.playback

import android.content.Context
import android.media.AudioManager
import app.event.MuteEvent
import com.fentedex.common.BaseApp
import com.fentedex.common.utils.RxEventBus
import com.google.android.exoplayer2.Player
import com.news.player.newplayer.VideoPlayer
import com.news.player.widget.BaseVideoView
import settings.AppInfo

class PlayerManager(context: Context) {
    /**
     * Starts muted whatever the app setting is; a later setMuted call brings both players in line.
     */
    @JvmField
    val playerController: PlayerController = PlayerController(context).apply { setMuted(true) }

    /** The player of the newplayer video views, made on first use, muted as the app is. */
    val videoPlayer: VideoPlayer by lazy { VideoPlayer(context).apply { setMuted(AppInfo.isMuted()) } }

    /**
     * Stops the video player when it holds this video (keyed by its URL, as startPlayback keys it),
     * keeping the position for the next start.
     */
    fun releaseVideoPlayer(category: String?, videoUrl: String?) {
        // Category "202" is compared against the style-202 URL slot; every other category uses
        // videoUrl.
        val current = if ("202" == category) videoPlayer.videoUrlStyle202 else videoPlayer.videoUrl
        if (!videoUrl.isNullOrEmpty() && current == videoUrl) {
            videoPlayer.savePlaybackPosition()
            videoPlayer.player.playWhenReady = false
            videoPlayer.player.stop()
        }
    }

    fun handleBack(): Boolean {
        var z: Boolean
        z = if (this.playerController != null) {
            playerController.videoView?.onBackPressed() == true
        } else {
            false
        }
        return z
    }

    fun pause() {
        // When audioEnabled is false the whole pause is skipped, and the reset below means only
        // that one call is skipped.
        if (playerController != null && audioEnabled) {
            // A cancelled extractor fails its isCancelled check, so it will not prepare a source
            // after the pause.
            playerController.urlResolveTask?.cancel(true)
            val player = playerController.getExoPlayer()
            player.let {
                // Only a player that is actually playing is paused; the flag and saved position
                // are set before the state change is reported.
                if (it.playbackState != Player.STATE_ENDED && it.playbackState != Player.STATE_IDLE && it.isPlaying) {
                    this.playerController.paused = true
                    it.playWhenReady = false
                    this.playerController.savePosition()
                    this.playerController.handleStateChange(false, it.playbackState)
                }
                Unit
            }
        }
        audioEnabled = true
    }

    fun release() {
        if (playerController != null) {
            playerController.stop()
        }
    }

    fun play(videoId: String?, showStyle: String?, url: String?, baseVideoView: BaseVideoView) {
        if (playerController != null) {
            // The same view resumes where it stopped; a different view starts a fresh playback.
            if (playerController.videoView === baseVideoView) {
                playerController.resume()
            } else {
                playerController.startPlayback(videoId, showStyle, url, baseVideoView)
            }
        }
    }

    var audioEnabled = true

    fun setMuted(muted: Boolean) {
        val systemService = BaseApp.getInstance().getSystemService("audio") as AudioManager
        val maxVolume = systemService.getStreamMaxVolume(3)
        val volume = systemService.getStreamVolume(3)
        if (playerController != null) {
            playerController.setMuted(muted)
            videoPlayer.setMuted(muted)
            // Unmuting at zero volume raises stream 3 to 40% of its maximum, truncated: a maximum
            // of 15 gives 6.
            if (!muted && volume == 0) {
                val f = maxVolume.toFloat()
                systemService.setStreamVolume(3, (0.4f * f).toInt(), 4)
            }
            RxEventBus.getInstance().post(MuteEvent())
        }
    }

    companion object {
        internal var instance: PlayerManager? = null

        @JvmStatic
        fun getInstance(context: Context): PlayerManager {
            // The lock is taken only while no instance exists, and the application context is
            // stored rather than the caller's.
            return instance ?: synchronized(PlayerManager::class.java) {
                instance ?: PlayerManager(context.applicationContext).also { instance = it }
            }
        }
    }
}
