/*
 * Feeds download records into a RecyclerView where every row uses CommonViewHolder. Full binds go
 * to the holder's bind. Callers that pass payload 19 through updateItem get a lighter path that
 * redraws only size, progress, speed and status from the record's downloadState and
 * DownloadManager's speed map. When no state exists yet, that path asks DownloadManager for the
 * url's task instead. The list is read by position on each bind, so changes to it must be matched
 * by adapter notifications.
 */
package com.fentedex.news.download.common

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fentedex.common.BaseApp
import com.galviza.news.more.ke.R
import java.util.concurrent.CopyOnWriteArrayList
import app.download.model.DownloadRecord
import app.download.ui2.DownloadUtils
import skin.ColorUtils
import download.DownloadManager

class DownloadTaskAdapter(
    private val context: DownloadCenterActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Copy-on-write list: iterators see a snapshot, so loops such as the delete listener's keep
     * going while another thread changes it, but each change copies the whole array.
     */
    val tasks = CopyOnWriteArrayList<DownloadRecord>()
    var isEditable = false

    /**
     * Records are found with indexOf, so matching follows the record's equals; a record not in the
     * list is ignored instead of notifying position -1.
     */
    fun updateItem(record: DownloadRecord, payLoads: List<Any>?) {
        if (tasks.indexOf(record) < 0)
            return
        notifyItemChanged(tasks.indexOf(record), payLoads)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder =
            if (viewType == 11) CommonViewHolder(parent, this@DownloadTaskAdapter.context) else CommonViewHolder(parent, this@DownloadTaskAdapter.context)
        holder.adapter = this
        return holder
    }


    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Holders of any other type are left unbound.
        val commonViewHolder = holder as? CommonViewHolder ?: return
        commonViewHolder.bind(tasks[position])
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val commonViewHolder = holder as? CommonViewHolder ?: return
        val data = this.tasks[position]
        // payload 19 only refreshes the download state of the item
        if (payloads.isNotEmpty() && payloads[0] as? Int == 19) {
            // Colours, icon, bar visibility and drawable are reset first because holders are
            // recycled; the status branches below then change only what differs from this default.
            commonViewHolder.statusView.setTextColor(ColorUtils.getColor(commonViewHolder.context, R.color.color_50))
            commonViewHolder.speedView.setTextColor(ColorUtils.getColor(commonViewHolder.context, R.color.color_50))
            commonViewHolder.stateIcon.visibility = View.GONE
            commonViewHolder.progressBar.visibility = View.VISIBLE
            commonViewHolder.progressBar.progressDrawable =
                commonViewHolder.context.resources.getDrawable(R.drawable.progress_horizontal_green)
            commonViewHolder.foregroundView.setImageResource(R.drawable.fore_ground_download_enter_20)
            data.downloadState?.let {
                // Bytes are divided by 1024 as a Long, then by 1024f, so the kilobyte remainder is
                // dropped: 5,767,168 bytes gives 5632, then 5.5, shown through numberFormat with
                // an MB suffix.
                commonViewHolder.sizeView.text =
                    commonViewHolder.numberFormat.format(it.downloadedBytes / 1024 / 1024f) + "MB/" +
                            commonViewHolder.numberFormat.format(it.totalBytes / 1024 / 1024f) + "MB"
                val total = it.totalBytes
                // Percent is downloaded times 100 divided by total. For example, 250 of
                // 1000 gives 25000 / 1000 = 25. A total of zero shows 0.
                commonViewHolder.progressBar.progress =
                    if (total == 0L) 0 else (it.downloadedBytes * 100 / total).toInt()
            } ?: run {
                // Without a state the row shows 0MB, an empty bar and no speed.
                commonViewHolder.sizeView.text = "0MB"
                commonViewHolder.progressBar.progress = 0
                commonViewHolder.speedView.visibility = View.GONE
            }
            val progress = data.downloadState
            // With no state yet, the status comes from DownloadManager: a task that exists and is
            // not cancelled shows waiting, otherwise the paused text. Returning here skips the
            // status switch.
            if (progress == null) {
                commonViewHolder.progressBar.progress = 0
                val task = DownloadManager.getInstance(BaseApp.getAppContext()).findTaskByUrl(data.url)
                if (task != null && !task.cancelled) {
                    commonViewHolder.statusView.text =
                        commonViewHolder.context.resources.getString(R.string.waiting)
                } else {
                    commonViewHolder.statusView.text =
                        commonViewHolder.context.resources.getString(R.string.lannetro_pause)
                }
                return
            }
            // Statuses not listed keep the reset defaults above and whatever status text the
            // holder already had.
            when (progress.status) {
                1, 2 -> {
                    commonViewHolder.statusView.text =
                        commonViewHolder.context.resources.getString(R.string.waiting)
                    commonViewHolder.speedView.visibility = View.INVISIBLE
                }
                3 -> {
                    commonViewHolder.stateIcon.visibility = View.VISIBLE
                    commonViewHolder.stateIcon.setImageResource(R.drawable.ic_download_pause)
                    commonViewHolder.speedView.visibility = View.VISIBLE
                    commonViewHolder.speedView.text =
                        commonViewHolder.numberFormat.format(DownloadManager.speedMap[data.url] ?: 0L) + "K/S"
                    commonViewHolder.statusView.text =
                        commonViewHolder.context.resources.getString(R.string.downloading)
                    commonViewHolder.speedView.setTextColor(
                        commonViewHolder.context.resources.getColor(R.color.text_green)
                    )
                }
                5 -> {
                    commonViewHolder.stateIcon.visibility = View.VISIBLE
                    commonViewHolder.stateIcon.setImageResource(R.drawable.ic_download_retry)
                    commonViewHolder.speedView.visibility = View.GONE
                    // The red drawable replaces the green one set above only for this status.
                    commonViewHolder.progressBar.progressDrawable =
                        commonViewHolder.context.resources.getDrawable(R.drawable.progress_horizontal_red)
                    commonViewHolder.statusView.text =
                        commonViewHolder.context.resources.getString(R.string.failed)
                    commonViewHolder.statusView.setTextColor(
                        commonViewHolder.context.resources.getColor(R.color.watermelon)
                    )
                }
                4 -> {
                    commonViewHolder.stateIcon.visibility = View.VISIBLE
                    commonViewHolder.stateIcon.setImageResource(R.drawable.ic_download_start)
                    commonViewHolder.speedView.visibility = View.GONE
                    commonViewHolder.statusView.text =
                        commonViewHolder.context.resources.getString(R.string.lannetro_pause)
                }
                6 -> {
                    commonViewHolder.speedView.visibility = View.GONE
                    commonViewHolder.progressBar.visibility = View.GONE
                    commonViewHolder.progressBar.progress = 100
                    commonViewHolder.foregroundView.setImageDrawable(null)
                    // The duration comes from the first microblog item's videoTime, or 0 when the
                    // article has none, and is formatted by DownloadUtils.
                    val duration =
                        if (data.listArticle.microblogVOS.size > 0) data.listArticle.microblogVOS[0].videoTime.toInt() else 0
                    commonViewHolder.statusView.text = DownloadUtils.formatDuration(duration)
                    // Finished rows show only the total size, using the same MB conversion as
                    // above.
                    commonViewHolder.sizeView.text =
                        commonViewHolder.numberFormat.format((data.downloadState?.totalBytes ?: 0L) / 1024 / 1024f) + "MB"
                }
            }
            return
        }
        // Empty payloads, or any payload other than 19, fall back to a full bind.
        commonViewHolder.bind(data)
    }

    override fun getItemCount() = this.tasks.size

    /**
     * Every position reports type 11.
     */
    override fun getItemViewType(position: Int) = 11


}
