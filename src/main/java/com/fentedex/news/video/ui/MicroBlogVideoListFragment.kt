/*
 * Shows a video feed that reuses the article-list screen with its own adapter and presenter, built
 * from a type, an id and an optional article. newInstance packs these into arguments, and onCreate
 * unpacks them before the parent sets up. Because the fragment's visibility changes without normal
 * lifecycle transitions, it fetches the fragment's LifecycleRegistry by reflection and pushes
 * resume and pause events as visibility changes. While visible it also times the session and sends
 * a "feed_time" report for type 0 feeds.
 */
package com.fentedex.news.video.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.news.adapter.AdapterPresenter
import com.fentedex.news.adapter.ArticleListAdapter
import com.fentedex.news.adapter.MicroBlogVideoListAdapter
import com.fentedex.news.data.ListArticle
import com.fentedex.news.fragment.ArticleListFragment
import com.fentedex.news.video.presenter.MicroBlogVideoListPresenter
import com.galviza.news.more.ke.R
import app.util.DrawableUtils
import video.playback.PlayerManager

class MicroBlogVideoListFragment : ArticleListFragment() {
    private var type = 0
    private var fromComment: Boolean? = null
    private var article: ListArticle? = null
    private var presenter2: MicroBlogVideoListPresenter? = null
    private var channelId2: String? = null
    private var lifecycleRegistry: LifecycleRegistry? = null

    companion object Factory {

        fun newInstance(
            type: Int, article: ListArticle?, id: String,
            fromComment: Boolean
        ): MicroBlogVideoListFragment {
            val fragment =
                MicroBlogVideoListFragment()
            val args = Bundle()
            // Type 0 ids get a "video_" prefix: id "42" becomes "video_42", while any other type
            // stores "42" unchanged.
            if (type == 0) args.putString("ID", "video_$id") else args.putString("ID", id)
            args.putInt("type", type)
            args.putBoolean("FROM_COMMENT", fromComment)
            args.putParcelable("ARTICLE", article)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * When the presenter holds an article, the empty state is suppressed.
     */
    override fun showEmpty() {
        if (null == presenter2?.article) {
            super.showEmpty()
        }
    }

    override fun initView(view: View) {
        // Pull-to-refresh is enabled only for type 0.
        refreshLayout.setEnableRefresh(type == 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Arguments are read before super.onCreate, so these fields are already set if the
        // parent's creation path calls createPresenter or createAdapter.
        arguments?.let { args ->
            channelId2 = args.getString("ID")
            type = args.getInt("type", 0)
            article = args.getParcelable<ListArticle>("ARTICLE")

            fromComment = args.getBoolean("FROM_COMMENT")
        }

        super.onCreate(savedInstanceState)
        // 通过反射取得 Fragment 的 LifecycleRegistry，以便随可见性手动分发生命周期事件
        try {
            // If the field lookup fails, lifecycleRegistry stays null and the visibility handler's
            // safe calls dispatch nothing.
            val field =
                Fragment::class.java.getDeclaredField("mLifecycleRegistry")
            field.isAccessible = true
            lifecycleRegistry = field[this] as? LifecycleRegistry
        } catch (e: Exception) {
            hashCode()
        }
    }

    override fun createAdapter(): ArticleListAdapter {
        return MicroBlogVideoListAdapter(this, requireActivity(), presenter).apply { 
                this.autoPlayEnabled = fromComment
            }
    }

    override fun createPresenter(): AdapterPresenter {
        // Uses the argument id, or the article's id when it is absent. If both are missing, the !!
        // throws a NullPointerException.
        presenter2 = MicroBlogVideoListPresenter(
            this, channelId2 ?: article?.id!!, article, type
        )
        return presenter2!!
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter2?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        PlayerManager.getInstance(requireContext()).playerController.getExoPlayer().repeatMode = 1
    }

    /**
     * Zero means no visible session is being timed.
     */
    private var visibleStartTime: Long = 0

    override fun showRefreshResult(count: Int, hasNew: Boolean, isForce: Boolean) {
        val context = context ?: return
        if (count > 0 && hasNew) {
            val message = context.getString(R.string.videos_recommend_for_you)
            val icon = DrawableUtils.tint(context, R.drawable.ic_check_white_24dp, -1)
            refreshLayout.finishRefreshWhitBar(true, icon, message, resources.getDrawable(R.drawable.bg_new_article_warning))
        } else {
            refreshLayout.finishRefresh()
        }
    }

    override fun onVisibleToUserChanged(visible: Boolean) {
        super.onVisibleToUserChanged(visible)
        hashCode()
        // Dispatches ON_RESUME or ON_PAUSE to the fragment's own registry, so lifecycle observers
        // follow what the user can see.
        if (visible) {
            lifecycleRegistry?.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        } else {
            lifecycleRegistry?.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
        
        if (visible) {
            visibleStartTime = System.currentTimeMillis()
        } else if (visibleStartTime > 0) {
            if (type == 0 && !TextUtils.isEmpty(channelId2)) {
                val builder = Report.Builder()
                builder.tag = channelId2
                builder.raw = "feed_time"
                builder.refer = presenter2?.refer
                builder.duration = System.currentTimeMillis() - visibleStartTime
                ReportUtils.send(builder.build())
            }
            visibleStartTime = 0
        }
    }
}
