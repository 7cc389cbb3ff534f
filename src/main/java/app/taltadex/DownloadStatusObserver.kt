/*
 * Maps changed download records to adapter rows by URL. The index in the adapter's urls list is
 * used as the index into its items.
 */
package app.taltadex

import androidx.lifecycle.Observer
import com.fentedex.news.adapter.holder.TaltaDexMeViewHolder
import app.download.model.DownloadRecord

// Replaces the changed record in the adapter and refreshes its row
class DownloadStatusObserver(
    private val adapter: TaltaDexMeViewHolder.TaltaDexAdapter
) : Observer<DownloadRecord> {
    override fun onChanged(downloadRecord: DownloadRecord?) {
        val urls = adapter.urls
        // Null records and URLs the adapter does not list are ignored. With duplicate URLs,
        // indexOf picks the first row.
        if (urls.contains(downloadRecord?.url) && downloadRecord != null) {
            adapter.items[urls.indexOf(downloadRecord.url)] = downloadRecord
            adapter.notifyItemChanged(urls.indexOf(downloadRecord.url))
        }
    }
}
