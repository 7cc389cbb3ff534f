/*
 * Once the player is ready, attaches it to the detail activity's player view and, unless the audio
 * is already current or queued, starts it as a new single-item playlist.
 */
package playlist

import app.audio.PlaybackConnector
import com.fentedex.news.data.AudioVO
import com.fentedex.news.listening.activity.PodcastDetailActivity
import app.listening.AudioPlayer

internal class PlayerReadyCallback(private val audio: AudioVO, private val activity: PodcastDetailActivity) : PlaybackConnector.PlayerReadyCallback {

    override fun onPlayerReady(player: AudioPlayer) {

        activity.apply {
            binding.playerView.player = player.playbackInfo
            player.playbackInfo.addListener(playerListener)
            player.playbackInfo.addListener(playerListener)

            // Restores a saved seek position, where zero or a negative value means there is none.
            if (seekPosition > 0) {
                player.seekTo(seekPosition)
            }

            val audio = this@PlayerReadyCallback.audio
            if (player.currentArticleId != audio.id && !player.isInPlaylist(audio.id)) {
                val publisher = audio.publisher
                // A missing publisher passes the literal string "null" as the playlist owner id.
                player.setPlaylist(if (publisher == null) "null" else publisher.authorId, listOf(kotlin.jvm.internal.PodcastHelpers.toListArticle(audio)))
                player.play()
                playlistDialog?.bindPlayer()
            }
        }
    }
}
