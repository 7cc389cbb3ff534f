/*
 * Runs one of several follow-up steps chosen by kind. Kind 0 receives the list DispatchRunnable
 * has enriched and replaces the download adapter's contents with it. Kind 1 forwards a stop to a
 * listener held by weak reference, and kinds 2 and 3 collapse the app bar on two different detail
 * screens. Any other kind caches one preload task.
 */
package app.download.ui

import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.Group
import app.model.event.MatchPostHolder
import app.download.model.DownloadRecord
import app.media.preload.PreloadManager
import com.fentedex.news.download.common.DownloadCenterActivity
import com.fentedex.news.listening.activity.PodcastDetailActivity
import com.fentedex.news.vote.activity.BaseDetailActivity
import download.DownloadListener
import download.task.DownloadTask
import java.lang.ref.WeakReference

class UiUpdateRunnable : Runnable {
    // kind selects which of the bundled tasks run() performs
    @JvmField
    val kind: Int
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    override fun run() {
        when (kind) {
            0 -> {
                val game = first as DownloadCenterActivity
                val list = second as List<DownloadRecord>
                (game.gpEmpty as Group).visibility = View.GONE
                game.taskAdapter.apply {
                    tasks.clear()
                    // Clearing first and inserting at index 0 leaves the adapter holding exactly
                    // this list, in its order.
                    tasks.addAll(0, list)
                    notifyDataSetChanged()
                }
            }
            1 -> {
                val ref = first as WeakReference<DownloadListener>
                val task = second as DownloadTask
                // If the listener has already been collected, the stop event is dropped.
                ref.get()?.onStop(task)
            }
            2 -> {
                val game = first as PodcastDetailActivity
                val post = second as MatchPostHolder
                game.binding.appBarLayout.setExpanded(false)
                // The comment fragment opens only for position 0, and any other position only
                // collapses the app bar.
                if (post.position == 0) {
                    game.binding.commentBottomView.showReaderCommentFragment()
                }
            }
            3 -> {
                val game = first as BaseDetailActivity
                val post = second as MatchPostHolder
                game.appBarLayout.setExpanded(false)
                if (post.position == 0) {
                    game.commentBottomView.showReaderCommentFragment()
                }
            }
            else -> {
                val game = first as PreloadManager
                val uri = second as String
                try {
                    // A URI with no task in the map does nothing.
                    game.tasks[uri]?.cache()
                } catch (e: Exception) {
                    Log.e("c", "preload error: " + e.message)
                    e.printStackTrace()
                    // On failure the entry is removed while holding game.lock. The lookup above
                    // does not take the lock.
                    synchronized(game.lock) {
                        game.tasks.remove(uri)
                        return
                    }
                }
            }
        }
    }
}
