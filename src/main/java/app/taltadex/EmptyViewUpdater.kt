/*
 * Toggles the download section and its divider from the records to show, then replaces the
 * adapter's data.
 */
package app.taltadex

import android.view.View
import com.fentedex.news.adapter.holder.TaltaDexMeViewHolder
import com.fentedex.news.widget.loadsir.customcallback.PostListEmptyCallback
import app.download.model.DownloadRecord
import java.util.ArrayList

class EmptyViewUpdater(
    val dataShow: ArrayList<DownloadRecord>,
    val callback: PostListEmptyCallback,
    val adapter: TaltaDexMeViewHolder.TaltaDexAdapter
) : Runnable {
    override fun run() {
        // An empty list hides both views, and any record makes them visible.
        if (dataShow.size == 0) {
            callback.taltaDexView?.visibility = View.GONE
            callback.dividerDownload?.visibility = View.GONE
        } else {
            callback.taltaDexView?.visibility = View.VISIBLE
            callback.dividerDownload?.visibility = View.VISIBLE
        }
        // Data is replaced after visibility is set, and notifyDataSetChanged redraws every row.
        adapter.updateData(dataShow)
        adapter.notifyDataSetChanged()
    }
}
