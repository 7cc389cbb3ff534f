/*
 * Acts on a player result code: either reloads the video or passes the code to the view's
 * listeners.
 */
package app.video.task

import com.news.player.newplayer.VideoPlayer

class PlayRunnable(
    private val code: Int,
    private val resolvedUrl: String?,
    private val owner: VideoPlayer,
    private val videoId: String?,
    private val showStyle: String,
    private val url: String
) : Runnable {
    override fun run() {
        // code 10000 with a known url reloads the video instead of reporting the code
        if (code == 10000) {
            // return@run leaves only this block, so a null resolvedUrl falls through to the
            // listener calls; the plain return ends run() after loadVideo.
            run {
                if (resolvedUrl == null) return@run
                val w = VideoPlayer.savedPositions
                owner.loadVideo(videoId, showStyle, url, resolvedUrl, false)
                return
            }
        }
        val player = owner.player
        if (player.isPlaying) {
            owner.viewRef?.get()?.getPlayViewListener()?.onBuffering()
        }
        owner.viewRef?.get()?.getEventListener1()?.onResolutionChanged(code)
    }
}
