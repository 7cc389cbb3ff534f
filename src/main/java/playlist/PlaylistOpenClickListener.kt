/*
 * Reports a playlist button click for the audio, then opens a playlist dialog for the given list
 * id and keeps it on the activity.
 */
package playlist

import android.os.Bundle
import android.view.View
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.news.data.AudioVO
import com.fentedex.news.listening.activity.PlaylistListDialogFragment
import com.fentedex.news.listening.activity.PodcastDetailActivity

internal class PlaylistOpenClickListener(
    private val audio: AudioVO, private val activity: PodcastDetailActivity, private val listId: String
) : View.OnClickListener {

    override fun onClick(value: View) {
        val builder = Report.Builder()
        builder.itemId = audio.id
        builder.itemType = "6"
        builder.action = "button_click"
        builder.page = "podcast_detail_playlist"
        ReportUtils.report(builder.build())
        PlaylistListDialogFragment().also {
            // The list id reaches the dialog through its arguments under the LIST_ID key.
            it.arguments = Bundle().apply { putString("LIST_ID", listId) }
            // Stored on the activity so that the player-ready callback can later call bindPlayer
            // on it.
            activity.playlistDialog = it
            it.show(activity.supportFragmentManager, "dialog")
        }
    }
}
