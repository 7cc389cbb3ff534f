/*
 * Shows the stored download records as a horizontal strip inside a holder on the "me" screen.
 * initViews binds the layout, sets up the strip's RecyclerView with TaltaDexAdapter and observes
 * the download table. Each emission toggles the inner container's visibility and hands the
 * records, this holder and the adapter to DownloadSortRunnable through ThreadUtils.execute. The
 * adapter always puts a placeholder item (type -1) first, so real records start at position 1.
 * Each real row picks its cover, duration and status icon from its record, falling back to the
 * live DownloadManager task when no status is stored.
 */
package com.fentedex.news.adapter.holder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentedex.common.BaseApp
import com.fentedex.common.utils.ImageLoader
import com.fentedex.common.utils.ThreadUtils
import com.fentedex.news.activity.MultiTargetClickListener
import com.fentedex.news.base.NoSnapItemAnimator
import com.fentedex.news.data.TaltaDexMeModel
import com.fentedex.news.data.ListArticle
import com.fentedex.news.databinding.ItemDownloadBigImgBinding
import com.fentedex.news.databinding.LayoutMeTaltaDexBinding
import com.galviza.news.more.ke.R
import com.fentedex.news.download.room.DownloadDataBase
import download.DownloadManager
import app.download.model.DownloadRecord
import app.download.ui2.DownloadUtils

class TaltaDexMeViewHolder(val parent: ViewGroup, activity: FragmentActivity, fragment: Fragment) :
    BaseViewHolder<TaltaDexMeModel>(
        activity, fragment,
        LayoutInflater.from(parent.context).inflate(R.layout.layout_me_download_enter, parent, false)
    ) {

    companion object {
        /**
         * View type for real records; the placeholder uses -1, so the two never collide.
         */
        const val DEFAULT_TYPE = 0
    }

    /**
     * Null until initViews runs; every access goes through ?. so earlier calls do nothing.
     */
    var binding: LayoutMeTaltaDexBinding? = null
    /**
     * Left empty because content comes from the database observer set up in initViews, not from a
     * per-bind model.
     */
    override fun bindItemContent() {
    }

    override fun initViews(itemView: View) {
        binding = LayoutMeTaltaDexBinding.bind(itemView)
        // Observed below, so the strip refreshes whenever the stored records change.
        val list = DownloadDataBase.getInstance().downloadDao().all
        binding?.ivArrow?.setOnClickListener(MultiTargetClickListener(this, 1))
        val adapter = TaltaDexAdapter(activity)
        binding?.rvHor?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding?.rvHor?.adapter = adapter
        // Keeps the horizontal list from feeding nested scroll events to the enclosing scrolling
        // parent.
        binding?.rvHor?.isNestedScrollingEnabled = false
        val animator = NoSnapItemAnimator()
        // With change animations off, a row whose status changes redraws in place instead of
        // cross-fading.
        animator.supportsChangeAnimations = false
        binding?.rvHor?.itemAnimator = animator
        // Observing against activity ties the subscription to the activity lifecycle, not to this
        // holder.
        list.observe(activity, {
            // An empty table hides the inner container, but the sort runnable below still gets the
            // empty list.
            if (it.isEmpty()) {
                binding?.clInner?.visibility = View.GONE
            } else {
                binding?.clInner?.visibility = View.VISIBLE
            }
            ThreadUtils.execute(DownloadSortRunnable(it, this, adapter))
        })
    }

    /**
     * After updateData, items and urls have the same size and order, so a position indexes both.
     * Example: 3 records give 4 entries, with the records at positions 1 to 3.
     */
    class TaltaDexAdapter(val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items = ArrayList<DownloadRecord>()
        val urls = ArrayList<String>()

        fun updateData(list: ArrayList<DownloadRecord>) {
            items.clear()
            urls.clear()
            // The placeholder's url is added to urls too, which keeps urls aligned with item
            // positions.
            val placeholder = DownloadRecord("", ListArticle(), "", System.currentTimeMillis())
            placeholder.type = -1
            items.add(placeholder)
            items.addAll(list)
            items.forEach {
                urls.add(it.url)
            }
        }

        override fun getItemViewType(position: Int): Int {
            return if (items[position].type == -1) {
                -1
            } else {
                DEFAULT_TYPE
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == -1) {
                EmptyViewHolder(parent)
            } else {
                MyViewHolder(parent)
            }
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The placeholder row binds nothing.
            if (holder !is MyViewHolder) return

            val item = items[position]

            val statusRecord = item.downloadState

            // Without a stored status, a live task counts as 1 and a missing or cancelled one as 4
            val status = statusRecord?.status ?: DownloadManager.getInstance(BaseApp.getAppContext()).run {
                val task = DownloadManager.findTaskByUrl(item.url)
                if (task == null || task.cancelled) {
                    4
                } else {
                    1
                }
            }

            holder.binding.root.tag = item.url
            // The cover comes only from the first microblog entry; without one, an empty url goes
            // to the loader.
            val coverUrl = if (item.listArticle.microblogVOS.size>0) item.listArticle.microblogVOS[0].thumbnail else ""
            ImageLoader.display(holder.binding.ivCover, coverUrl, null, R.drawable.ic_default, R.drawable.ic_default)
            // With no microblog entry the duration shows as 0, formatted by
            // DownloadUtils.formatDuration.
            val time = if (item.listArticle.microblogVOS.size>0) item.listArticle.microblogVOS[0].videoTime.toInt() else 0
            holder.binding.tvDur.text = DownloadUtils.formatDuration(time)

            // Reset on every bind because state 6 hides the icon and swaps the foreground, and a
            // recycled holder would otherwise keep that look.
            holder.binding.ivStatus.visibility = View.VISIBLE
            holder.binding.ivCoverForground.setImageResource(R.drawable.fore_ground_download_enter)
            // States 1-3 show the download icon, 4-5 the retry icon, 6 hides the icon
            when(status) {
                1, 2, 3 -> {
                    holder.binding.ivStatus.setImageResource(R.drawable.ic_download_down)
                }
                4, 5 -> {
                    holder.binding.ivStatus.setImageResource(R.drawable.ic_download_retry)
                }
                6 -> {
                    holder.binding.ivStatus.visibility = View.GONE
                    holder.binding.ivCoverForground.setImageResource(R.drawable.fore_ground_download_enter_20_gradient)
                }
                else -> {}
            }

            holder.binding.root.setOnClickListener(HotCommentClickListener(this, 0))
        }

        class EmptyViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_download_empty_view, null)
        )

        class MyViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_download_big_img, null)
        ) {

            /**
             * Bound on first access, which is the first onBindViewHolder for this holder.
             */
            val binding by lazy {
                ItemDownloadBigImgBinding.bind(itemView)
            }
        }
    }
}
