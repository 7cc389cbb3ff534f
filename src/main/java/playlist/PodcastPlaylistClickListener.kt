/*
 * Handles a tap on a playlist row: it disables the row and, unless the shared player already
 * queues this audio, opens the podcast detail screen for it.
 */
package playlist

import android.content.Intent
import android.view.View
import app.audio.PlaybackConnector
import com.fentedex.news.data.AudioVO
import com.fentedex.news.listening.activity.PlaylistListDialogFragment
import com.fentedex.news.listening.activity.PodcastDetailActivity

internal class PodcastPlaylistClickListener(
    private val holder: PlaylistListDialogFragment.ItemViewHolder,
    private val audio: AudioVO,
    private val fragment: PlaylistListDialogFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.itemView.isEnabled = false
        val player = PlaybackConnector.getInstance().player

        // A missing player counts as not queued, so the detail screen still opens; the row stays
        // disabled on both paths.
        if (player?.isInPlaylist(audio.id) != true) {
            // Stops without navigating when the fragment has no context.
            val context = fragment.context ?: return
            Intent(context, PodcastDetailActivity::class.java).apply {
                putExtra("audio_vo", audio)
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }.run {
                context.startActivity(this)
            }
        }
    }
}
