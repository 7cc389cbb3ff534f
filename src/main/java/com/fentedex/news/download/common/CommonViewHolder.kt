/*
 * Binds one download record to a recycled list row: it shows the article's thumbnail, publisher
 * and title, then sets the progress bar, size text, status text, speed and action icon from the
 * record's download state and status code. Views are looked up lazily once per holder and reused
 * across binds, so bind resets colours, visibility and the progress drawable before the status
 * branch changes them. Edit mode is read from the owning adapter, which must be assigned to the
 * adapter field before bind. Click listeners for the row, the check icon and the select icon are
 * rebuilt on every bind with the current record.
 */
package com.fentedex.news.download.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fentedex.common.utils.ImageLoader
import com.fentedex.news.App
import com.fentedex.news.adapter.ActionClickListener3
import com.fentedex.news.adapter.MultiClickListener
import com.galviza.news.more.ke.R
import skin.ColorUtils
import download.DownloadManager
import app.download.model.DownloadRecord
import app.download.ui2.DownloadUtils.formatDuration
import app.download.ui.ClickHandler
import app.download.ui.TaskRunnable
import java.text.DecimalFormat

class CommonViewHolder(parent: ViewGroup, val context: Context) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_item_download_task, parent, false)
    ) {

    /**
     * While this is null, bind leaves the edit-mode visibility alone; only a DownloadTaskAdapter
     * switches it.
     */
    var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null

    /**
     * Uses plain assignment rather than by, so this holds the Lazy wrapper and callers reach the
     * manager through value; the manager is fetched on first access.
     */
    val downloadManager = lazy { DownloadManager.getInstance(App.getAppContext()) }

    val ivSelect by lazy { itemView.findViewById<ImageView>(R.id.iv_select) }

    val ivThumb by lazy { itemView.findViewById<ImageView>(R.id.iv_thumbnail_download) }

    val tvPublisher by lazy { itemView.findViewById<TextView>(R.id.tv_topic_download) }

    val ivCheck by lazy { itemView.findViewById<ImageView>(R.id.iv_check_download) }

    val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tv_title_download) }

    val pbProgress by lazy { itemView.findViewById<ProgressBar>(R.id.pb_download_progress) }

    val tvStatus by lazy { itemView.findViewById<TextView>(R.id.tv_status_download) }

    val tvSpeed by lazy { itemView.findViewById<TextView>(R.id.tv_speed_download) }

    val tvSize by lazy { itemView.findViewById<TextView>(R.id.tv_size_download) }

    val ivAction by lazy { itemView.findViewById<ImageView>(R.id.iv_action_download) }

    val ivEnter by lazy { itemView.findViewById<ImageView>(R.id.iv_enter_download) }

    /**
     * Both formats print exactly two decimals, so 5.5 becomes 5.50.
     */
    val sizeFormat by lazy { DecimalFormat("0.00") }

    val speedFormatter by lazy { DecimalFormat("0.00") }

    // The names DownloadTaskAdapter's partial rebind reads the same views under.
    val statusView get() = tvStatus
    val speedView get() = tvSpeed
    val stateIcon get() = ivAction
    val progressBar get() = pbProgress
    val foregroundView get() = ivEnter
    val sizeView get() = tvSize
    val numberFormat get() = sizeFormat

    companion object {
        /** The row's view type in DownloadTaskAdapter. */
        const val ITEM_TYPE = 11
        const val DEFAULT_INDEX = 0
    }

    fun bind(data: DownloadRecord) {
        // Copied into a local so the smart cast to DownloadTaskAdapter works on a mutable
        // property.
        val adapter = adapter
        if (adapter is DownloadTaskAdapter) {
            // Editing shows the selection circle and hides the check icon; otherwise the reverse.
            if (adapter.isEditable) {
                ivSelect.visibility = View.VISIBLE
                ivCheck.visibility = View.GONE
            } else {
                ivSelect.visibility = View.GONE
                ivCheck.visibility = View.VISIBLE
            }
        }

        // Uses the first microblog entry's thumbnail, or an empty url when the article has none,
        // with ic_default as both placeholder and error image.
        ImageLoader.loadAvatarImage(ivThumb,
            when {
                data.listArticle.microblogVOS.isNotEmpty() -> {
                    data.listArticle.microblogVOS[0].thumbnail
                }
                else -> {
                    ""
                }
            },
            null,
            R.drawable.ic_default,
            R.drawable.ic_default)

        // Queued on the view's message queue, so it runs after this bind returns rather than
        // inside it.
        ivSelect.post(TaskRunnable(this, 0))

        // Colours, visibility and the green drawable are reset here because a recycled holder may
        // still show a failed row's red bar and colours or a visible action icon.
        tvStatus.setTextColor(ColorUtils.getColor(context, R.color.color_50))
        tvPublisher.text = data.listArticle.publisher.name
        tvTitle.text = data.listArticle.title
        tvSpeed.setTextColor(ColorUtils.getColor(context, R.color.color_50))
        ivAction.visibility = View.GONE
        pbProgress.visibility = View.VISIBLE
        pbProgress.progressDrawable = context.resources.getDrawable(R.drawable.progress_horizontal_green)

        val downloadState = data.downloadState
        if (null != downloadState) {
            // Bytes are divided by 1024 as a Long first, dropping the remainder, then by 1024f;
            // 5,767,168 bytes gives 5632, then 5.5, shown as 5.50MB. The total comes before the
            // slash and the downloaded amount after it.
            tvSize.text =
                (sizeFormat.format(downloadState.totalBytes / 1024 / 1024f) + "MB" + "/" +
                        sizeFormat.format(downloadState.downloadedBytes / 1024 / 1024f) + "MB")
            val progress =
                if (0L == downloadState.downloadedBytes) 0
                else (downloadState.totalBytes / (downloadState.downloadedBytes / 100f)).toInt()
            pbProgress.progress = progress
        } else {
            // With no state, speed is hidden entirely and size shows a flat 0MB.
            tvSize.text = "0MB"
            pbProgress.progress = 0
            tvSpeed.visibility = View.GONE
        }
        ivEnter.setImageResource(R.drawable.fore_ground_download_enter_20)
        if (downloadState != null) {
            // status codes: 1 and 2 waiting, 3 downloading, 4 paused, 5 failed, 6 finished
            when (downloadState.status) {
                1, 2 -> {
                    // INVISIBLE keeps the speed text's space in the layout, unlike the GONE used
                    // for paused, finished and failed rows.
                    tvSpeed.visibility = View.INVISIBLE
                    tvStatus.text = context.resources.getString(R.string.waiting)
                }
                3 -> {
                    ivAction.visibility = View.VISIBLE
                    ivAction.setImageResource(R.drawable.ic_download_pause)
                    tvSpeed.visibility = View.VISIBLE
                    // Reads a per-url value from the manager's shared urlTimestamps map, falling
                    // back to 0 when the url has no entry.
                    tvSpeed.text = (sizeFormat.format(DownloadManager.urlTimestamps.get(data.url) ?: 0L) + "K/S")
                    tvStatus.text = context.resources.getString(R.string.downloading)
                    tvSpeed.setTextColor(context.resources.getColor(R.color.text_green))
                }
                4 -> {
                    ivAction.visibility = View.VISIBLE
                    ivAction.setImageResource(R.drawable.ic_download_start)

                    tvSpeed.visibility = View.GONE

                    tvStatus.text = context.resources.getString(R.string.lannetro_pause)
                }
                // A finished row hides speed and progress and clears the enter icon. In place of a
                // status word it shows the first microblog entry's video length, or 0 when there
                // is none.
                6 -> {
                    tvSpeed.visibility = View.GONE
                    pbProgress.visibility = View.GONE
                    pbProgress.progress = 100
                    ivEnter.setImageDrawable(null)
                    tvStatus.text = formatDuration((when {
                        data.listArticle.microblogVOS.isNotEmpty() -> {
                            data.listArticle.microblogVOS[0].videoTime.toInt()
                        }
                        else -> 0
                    }))
                    // Only the downloaded size is shown once finished; 5,767,168 bytes reads
                    // 5.50MB.
                    tvSize.text = sizeFormat.format(
                        ((data.downloadState?.downloadedBytes ?: 0L) / 1024 / 1024f)
                    ) + "MB"
                }
                5 -> {
                    ivAction.visibility = View.VISIBLE
                    ivAction.setImageResource(R.drawable.ic_download_retry)

                    tvSpeed.visibility = View.GONE

                    // Swaps to the red bar and watermelon status colour; the reset at the top of
                    // bind restores green and color_50 when the holder is reused.
                    pbProgress.progressDrawable = context.resources.getDrawable(R.drawable.progress_horizontal_red)
                    tvStatus.text = context.resources.getString(R.string.failed)

                    tvStatus.setTextColor(context.resources.getColor(R.color.watermelon))
                }
            }
        } else {
            pbProgress.progress = 0
            // waiting only while a known task has not been cancelled
            if (false == DownloadManager.getInstance(App.getAppContext()).findTaskByUrl(data.url)?.cancelled) {
                tvStatus.text = context.resources.getString(R.string.waiting)
            } else {
                tvStatus.text = context.resources.getString(R.string.lannetro_pause)
            }
        }

        // Listeners are reassigned on every bind so a recycled holder acts on the record it now
        // shows, not the one it held before.
        itemView.setOnClickListener(
            ActionClickListener3(
                1,
                data,
                this
            ))

        ivCheck.setOnClickListener(ClickHandler(0, this, data))

        // The selection icon follows the record's checked flag; the unselected icon goes through
        // ColorUtils, while the selected one is set directly.
        if (data.checked) {
            ivSelect.setImageResource(R.drawable.ic_download_sel)
        } else {
            ivSelect.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.ic_download_unsel))
        }

        ivSelect.setOnClickListener(
            MultiClickListener(
                1,
                data,
                this
            ))
    }

}
