/*
 * Drives inline video playback in a feed list built on ArticleListAdapter: binding, recycling and
 * scroll events decide which item's BaseVideoView plays, resets or releases. Once attached, the
 * adapter keeps the RecyclerView and adds a scroll listener. The listener calls updatePlayback
 * with action 0 on every scroll step and action 1 when scrolling stops, so updatePlayback finds
 * children only after onAttachedToRecyclerView. Playback starts only while the fragment, its
 * parent and its grandparent are all not hidden, visible and user-visible. lastReportId and
 * autoPlayAllowed are shared by binding, scrolling and reporting, so call order decides whether a
 * report is tagged first and whether bind-time autoplay still applies.
 */
package com.fentedex.news.adapter

import android.graphics.Rect
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentedex.common.BaseApp
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.CollectionUtils
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.news.adapter.holder.BaseViewHolder
import com.fentedex.news.adapter.holder.MicroBlogFeedVideoPlayViewHolder
import com.fentedex.news.adapter.holder.VideoYoutubeViewHolder
import com.fentedex.news.widget.BottomActionView
import com.news.player.newplayer.BaseVideoView
import com.galviza.news.more.ke.R

class MicroBlogVideoListAdapter(
    fragment: Fragment,
    activity: FragmentActivity,
    presenter: AdapterPresenter
) : ArticleListAdapter(
    fragment,
    activity,
    presenter
) {

    /**
     * Null until onAttachedToRecyclerView; while it is null, every child lookup in updatePlayback
     * yields null and is skipped.
     */
    var recyclerView: RecyclerView? = null

    /**
     * Id of the item last reported by reportAutoPlay; a new report is tagged "first" only when its
     * id differs from this one.
     */
    var lastReportId: String? = null

    /**
     * Used as the loop bound over attached child views, not adapter positions.
     */
    var visibleChildCount: Int = 0

    /**
     * Only the value true lets bind-time autoplay open the comment dialog; null and false behave
     * the same.
     */
    var autoPlayEnabled: Boolean? = null

    /**
     * Kept as a property because the constructor parameter is only passed on to the superclass;
     * the visibility checks before each play read it.
     */
    val fragment2: Fragment = fragment

    /**
     * Starts true, so the row at position 0 may autoplay when bound. updatePlayback action 1 sets
     * it false, after which binding never starts playback again.
     */
    var autoPlayAllowed = true

    final override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        position: Int,
        payloads: MutableList<Any>
    ) {

        super.onBindViewHolder(holder, position, payloads)

        // Bind-time playback needs this fragment, and its parent and grandparent when present, to
        // be not hidden, visible and user-visible; any failing level returns without playing.
        if (!fragment2.isHidden && fragment2.isVisible && fragment2.userVisibleHint) {
            val parentFragment = fragment2.parentFragment
            if (null != parentFragment) {
                if (parentFragment.isHidden || !parentFragment.isVisible || !parentFragment.userVisibleHint) {
                    return
                }
                val parentParentFragment = parentFragment.parentFragment
                if (null != parentParentFragment
                    && (parentParentFragment.isHidden || !parentParentFragment.isVisible || !parentParentFragment.userVisibleHint)
                ) {
                    return
                }
            }
            // Only adapter position 0 autoplays, and only on a full bind: a bind with payloads is
            // a partial update of an already bound row, so it never starts playback.
            if (position == 0
                && payloads.isEmpty()
                && autoPlayAllowed
            ) {
                val playView = holder.itemView.findViewById<BaseVideoView>(R.id.playView)
                if (null != playView && !playView.isPlaying()) {
                    // auto play
                    reportAutoPlay(holder)
                    playView.play()
                    // The holder is tested against BottomActionView.ActionListener because
                    // showCommentDialog is reached through that type; other holders just play.
                    if (autoPlayEnabled == true && holder is BottomActionView.ActionListener) {
                        holder.showCommentDialog()
                    }
                }
            }
        }
    }

    final override fun onViewRecycled(holder: BaseViewHolder<*>) {
        super.onViewRecycled(holder)
        // The play view is reset when its row goes to the recycled pool, before the view can be
        // rebound to another item.
        val playView = holder.itemView.findViewById<BaseVideoView>(R.id.playView)
        playView?.resetPlayer()
    }

    /**
     * Action codes: 0 resets the first playing player less than half visible, 1 plays the first player
     * more than half visible, 2 resets every visible player, 3 releases every visible player.
     * visibleChildCount keeps its old value when the layout manager is not a LinearLayoutManager.
     */
    fun updatePlayback(action: Int, dragging: Boolean) {
        val layoutManager = recyclerView?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            visibleChildCount = layoutManager.childCount
        }

        // i indexes attached children from the top of the laid-out area, so child 0 is the topmost
        // visible row, not adapter position 0.
        for (i in 0 until visibleChildCount) {
            val rect = Rect()
            val child = recyclerView?.getChildAt(i)
            if (null == child) {
                continue
            }
            val playView = child.findViewById<BaseVideoView>(R.id.playView) ?: continue
            when (action) {
                0 -> {
                    val height = playView.height
                    // getLocalVisibleRect fills rect with the unclipped part of the view. For
                    // example, with height 400 and 150 px showing, 150 < 200, so a playing view is
                    // reset and the loop stops at that first match.
                    playView.getLocalVisibleRect(rect)
                    // less than half of the playing view is visible, reset it
                    if (rect.height() < height / 2 && playView.isPlaying()) {
                        playView.resetPlayer()
                        break
                    }
                }
                1 -> {
                    val height = playView.height
                    playView.getLocalVisibleRect(rect)
                    // Integer halving: a view 401 px tall needs more than 200 visible px; the
                    // visible rect must also have a positive bottom edge.
                    if (rect.height() > height / 2 && rect.bottom > 0) {
                        val isWifi = CollectionUtils.isWifiConnected(BaseApp.getAppContext())
                        // Play is allowed on any network while the "autoplay_non_wifi" preference
                        // is true, which is its default, and otherwise only on Wi-Fi.
                        if (PreferenceUtils.getPreferences().getBoolean("autoplay_non_wifi", true) || isWifi) {
                            // Cleared before the play and visibility checks, so bind-time autoplay
                            // stays off even when this pass ends without playing.
                            autoPlayAllowed = false
                            if (!playView.isPlaying()) {
                                // Only a scroll the user started by dragging is reported; a view
                                // that is already playing is neither reported nor restarted.
                                if (dragging) {
                                    // report auto play
                                    reportAutoPlay(recyclerView?.getChildViewHolder(child))
                                }
                                // Same three-level visibility check as on bind; a failing level
                                // breaks the loop without playing.
                                if (
                                    !fragment2.isHidden &&
                                    fragment2.isVisible &&
                                    fragment2.userVisibleHint
                                ) {
                                    val parentFragment = fragment2.parentFragment
                                    if (null != parentFragment) {
                                        if (parentFragment.isHidden || !parentFragment.isVisible || !parentFragment.userVisibleHint) {
                                            break
                                        }
                                        val parentParentFragment =
                                            parentFragment.parentFragment
                                        if (null != parentParentFragment
                                            && (parentParentFragment.isHidden || !parentParentFragment.isVisible || !parentParentFragment.userVisibleHint)
                                        ) {
                                            break
                                        }
                                    }
                                    playView.play()
                                }
                            }
                            // The loop stops at the first view that passes the size and network
                            // checks, so at most one player is started per idle event: the topmost
                            // qualifying one.
                            break
                        }
                    }
                }
                2 -> {
                    playView.resetPlayer()
                }
                3 -> {
                    playView.release()
                }
            }
        }
    }

    fun reportAutoPlay(viewHolder: RecyclerView.ViewHolder?) {
        when (viewHolder) {
            is MicroBlogFeedVideoPlayViewHolder -> {
                val builder = viewHolder.createReportBuilder()
                // Example: reporting item A, then A again, then B gives orders "first", null,
                // "first". Holders of other types are not reported.
                val firstInPage = builder.id != lastReportId
                builder.action = "auto_play"
                builder.order = if (firstInPage) "first" else null
                ReportUtils.report(builder.build())
                lastReportId = builder.id
            }
            is VideoYoutubeViewHolder -> {
                val builder = viewHolder.createBaseReportBuilder()
                val firstInPage = builder.id != lastReportId
                builder.action = "auto_play"
                builder.order = if (firstInPage) "first" else null
                ReportUtils.report(builder.build())
                lastReportId = builder.id
            }
        }
    }

    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            private var dragging = false

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Runs on every scroll step, so a playing view is reset as soon as less than half
                // of it shows.
                updatePlayback(0, dragging)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        dragging = true
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // dragging is passed first and then cleared, so only the scroll that ends
                        // here counts as user-started when the topmost half-visible view is
                        // considered for play.
                        updatePlayback(1, dragging)
                        dragging = false
                    }
                }
            }
        })
    }
}
