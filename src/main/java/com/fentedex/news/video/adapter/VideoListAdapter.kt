/*
 * Adapter for a video feed that takes its rows from the presenter's data list and drives autoplay.
 * getItemViewType returns each item's type, which picks either a comments-group holder or a video
 * holder. Both bind paths copy the item and the channel id into the holder before calling bind. A
 * scroll listener and onViewAttachedToWindow call playVisibleVideo, which resets a video scrolled
 * more than half out of view and starts the first one more than half in view. Binding the
 * second-to-last row asks a BaseVideoListFragment to load more.
 */
package com.fentedex.news.video.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentedex.common.BaseApp
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.CollectionUtils
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.news.App
import com.fentedex.news.data.BaseData
import com.fentedex.news.video.contract.VideolistContract
import com.fentedex.news.video.ui.BaseVideoListFragment
import com.fentedex.news.video.ui.TabVideoListFragment
import com.news.player.widget.BaseVideoView
import com.galviza.news.more.ke.R

class VideoListAdapter(
    val fragment: Fragment,
    val activity: FragmentActivity,
    val presenter: VideolistContract.Presenter
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts true and is set false once playVisibleVideo starts a video; after that, attaching a
     * row no longer triggers a play attempt. Scroll callbacks ignore it.
     */
    private var autoPlayEnabled: Boolean? = null

    /**
     * Number of attached children to scan. It is refreshed only when the layout manager is a
     * LinearLayoutManager; otherwise the last value is reused.
     */
    private var visibleCount: Int = 0

    /**
     * Captured in onAttachedToRecyclerView. onCreateViewHolder dereferences it with !!, so holders
     * can only be created after the adapter is attached.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Passed to every holder as its viewType; playVisibleVideo maps 1, 2 and 3 to report
     * referrers.
     */
    var itemType : Int = 0

    /** Whether the list may page further; a tab list sets it false. */
    var hasMore = true

    init {
        // Registers with the presenter, whose getDatalist backs getItemCount, getItemViewType and
        // binding.
        presenter.bindAdapter(this)
        autoPlayEnabled = true
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        this.recyclerView = recyclerView

        // When scrolling goes idle, this tries to start a video (focusState 1). Every scroll step
        // checks for a video to reset (focusState 0).
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVisibleVideo(recyclerView, 1)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                playVisibleVideo(recyclerView, 0)
            }
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        var tabViewHolder = holder as BaseViewHolder<BaseData>

        //触发请求更多
        if (position == (itemCount - 2)) {
            if (fragment is BaseVideoListFragment) {
                fragment.loadMore()
            }
        }
        val viewType = BaseViewHolder.DEFAULT_INDEX
        // data and channelId must be set before bind, which reads them.
        tabViewHolder.data = presenter.getDatalist().get(position) as BaseData
        tabViewHolder.channelId = presenter.getChannelId()

        tabViewHolder.bind(position, presenter, emptyList())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var tabViewHolder: BaseViewHolder<*>
        // An item type of -21 selects the comments group layout; any other type gets the video
        // feed layout and a NewVideoHolder.
        if (viewType == -21){
            var contentView: View =
                LayoutInflater.from(parent.context).inflate(R.layout.layout_comments_group, parent, false)
            tabViewHolder = CommentsGroupViewHolder(itemType, activity, fragment, contentView)
        }else{
            var views: View =
                LayoutInflater.from(parent.context).inflate(R.layout.item_video_feed_playview, parent, false)
            tabViewHolder = NewVideoHolder(recyclerView!!, itemType, activity, fragment, views)
        }

        return tabViewHolder
    }

    override fun getItemCount(): Int {
        return presenter.getDatalist().size
    }

    override fun getItemViewType(position: Int): Int {
        var data : BaseData = presenter.getDatalist().get(position) as BaseData
       return  data.type
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val holder: BaseViewHolder<*> = holder as BaseViewHolder<*>
        super.onViewAttachedToWindow(holder)
        // Attach-time autoplay is tried only until the first video has been started.
        if (autoPlayEnabled!!) {
            recyclerView?.let { playVisibleVideo(it, 1) }
        }
    }

    private fun playVisibleVideo(recyclerView: RecyclerView?, focusState: Int) {
        // A TabVideoListFragment never autoplays from here, but it still gets the reset pass on
        // scroll.
        if (focusState != 0 && fragment is TabVideoListFragment) {
            return
        }
        val layoutManager = recyclerView?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            visibleCount = (layoutManager).childCount
        }
        // Children are scanned in layout order. The method returns at the first child that is
        // reset or started, so at most one player is affected per call.
        for (i in 0 until visibleCount) {
            val visibleRect = Rect()

            var childAt = recyclerView?.getChildAt(i)
            childAt?.let {
                var playView: BaseVideoView? = childAt.findViewById(R.id.playView)
                playView?.let {
                    val viewHeight = playView.height
                    playView.getLocalVisibleRect(visibleRect)
                    val rectHeight = visibleRect.height()
                    val key: Int
                    val defaultValue: Boolean
                    when (focusState) {
                        0 -> {
                            // Uses integer half height. For a 400-pixel player with 150 pixels
                            // visible, 150 < 200, so it is reset and the scan stops. A child with
                            // at least half in view lets the scan go on to the next child.
                            if (rectHeight < viewHeight / 2) {
                                playView.resetPlayer()
                                return
                            }
                        }

                        1 -> {
                            // More than half must be visible and the visible rect's bottom must be
                            // above zero: 250 of 400 pixels passes, but exactly 200 does not.
                            if (rectHeight > viewHeight / 2 && visibleRect.bottom > 0) {
                                key = App.DEFAULT_VALUE
                                val isWifi =
                                    CollectionUtils.isWifi(BaseApp.getAppContext())
                                defaultValue = true
                                // Plays on Wi-Fi, or on any network when the autoplay_non_wifi
                                // preference is true, which it is when unset.
                                val autoPlayNonWifi = PreferenceUtils.getAppPrefs().getBoolean("autoplay_non_wifi", defaultValue)
                                //非WiFi不自动播放
                                if (autoPlayNonWifi || isWifi) {
                                    autoPlayEnabled = false

                                    // The exposure report is sent only when the player is not
                                    // already playing; play() is called either way.
                                    if (!playView.isPlaying) {
                                        val childAt = recyclerView?.getChildAt(i)
                                        childAt?.let {
                                            var viewHolder: RecyclerView.ViewHolder? = null
                                            if (recyclerView != null) {
                                                viewHolder = recyclerView.getChildViewHolder(it)
                                            }
                                            if (viewHolder is NewVideoHolder) {
                                                val newVideoHolder: NewVideoHolder = viewHolder
                                                var listType = newVideoHolder.viewType
                                                // The holder's viewType picks the referrer: 1 is the
                                                // recommend list, 2 the author list and 3 the tab
                                                // list. Any other value sends no report.
                                                if (listType == 1){
                                                    ReportUtils.reportExposureWithSource(
                                                        newVideoHolder.channelId,
                                                        newVideoHolder.data?.id,
                                                        "1",
                                                        "auto_play",
                                                        "video_recommend_list"
                                                    )
                                                }else if (listType == 2){
                                                    ReportUtils.reportExposureWithSource(
                                                        newVideoHolder.channelId,
                                                        newVideoHolder.data?.id,
                                                        "1",
                                                        "auto_play",
                                                        "video_author_list"
                                                    )
                                                }else if (listType == 3){
                                                    ReportUtils.reportExposureWithSource(
                                                        newVideoHolder.channelId,
                                                        newVideoHolder.data?.id,
                                                        "1",
                                                        "auto_play",
                                                        "video_tab_list"
                                                    )
                                                }
                                            }
                                        }
                                    }
                                    playView.play()
                                    return
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        var tabViewHolder = holder as BaseViewHolder<BaseData>

        // Empty payloads fall back to the base implementation, which calls the two-argument
        // onBindViewHolder and so also the load-more check. Otherwise only the holder's fields are
        // updated and the payloads are handed to bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(tabViewHolder, position, payloads)
        } else {
            val viewType = BaseViewHolder.DEFAULT_INDEX
            tabViewHolder.data = presenter.getDatalist().get(position) as BaseData
            tabViewHolder.channelId = presenter.getChannelId()
            tabViewHolder.bind(position, presenter, payloads)
        }
    }
}
