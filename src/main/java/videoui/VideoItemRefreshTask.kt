/*
 * A Runnable that redraws one adapter position of the fragment when it runs; with no adapter it
 * does nothing.
 */
package videoui

import com.fentedex.news.video.ui.BaseVideoListFragment

/** Redraws one item of a video list, for example after it came back changed from another screen. */
class VideoItemRefreshTask(private val fragment: BaseVideoListFragment, private val position: Int) : Runnable {
    override fun run() {
        fragment.adapter?.notifyItemChanged(position)
    }
}
