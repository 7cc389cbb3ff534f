/*
 * Implements DecodeListener for one player and one video. Each decode result is posted to the main
 * looper, so the player is only touched on the main thread whichever thread reports.
 */
package video

import android.os.Handler
import android.os.Looper
import com.news.player.newplayer.VideoPlayer
import com.news.player.youtube.jsdecoder.DecodeListener

/**
 * Receives the stream URL decoded from a YouTube page and plays it on the main thread; a failed
 * decode (any code but 10000) shows the player's error state.
 */
class ParseCallback(
    private val player: VideoPlayer,
    private val videoId: String?,
    private val showStyle: String,
    private val url: String
) : DecodeListener {

    override fun onDecoded(errorCode: Int, result: String?) {
        Handler(Looper.getMainLooper()).post {
            // Both conditions are needed: a code of 10000 that comes with a null or empty URL also
            // counts as a failure.
            if (errorCode == 10000 && !result.isNullOrEmpty()) {
                player.loadVideo(videoId, showStyle, url, result, true)
            } else {
                // If any link is missing, such as a cleared view reference or an unset listener,
                // the error call does nothing.
                player.viewRef?.get()?.getPlayViewListener()?.onError()
            }
        }
    }
}
