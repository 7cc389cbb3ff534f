/*
 * Dispatches a click by type, casting target to the class each type expects. The types open the
 * download center from the me page, switch the search result tab, close a topic tip popup, leave
 * the not-logged-in page, forward a hot comment tap with a report, and close a CommonDialog. Any
 * type other than 0 to 4 takes the dialog path.
 */
package com.fentedex.news.adapter.holder

import android.content.Intent
import android.view.View
import androidx.core.os.ReportHelpers
import com.fentedex.common.report.Report
import com.fentedex.news.download.common.DownloadCenterActivity
import com.fentedex.news.follow.homepage.BaseTopicActivity
import com.fentedex.news.search.data.SearchSeeAll
import com.fentedex.news.search.fragment.SearchResultFragment
import com.fentedex.news.user.UserNotLoginFragment
import com.fentedex.news.widget.CommentInfoView
import com.zhihu.matisse.dialog.CommonDialog
import subtitle.SearchResultAdapter

class HotCommentClickListener(@JvmField val target: Any?, @JvmField val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val viewHolder = target as TaltaDexMeViewHolder.TaltaDexAdapter
                viewHolder.run {
                    val intent = Intent(activity, DownloadCenterActivity::class.java).apply {
                        putExtra("EXTRA_FROM", "download_me")
                    }
                    activity.startActivity(intent)
                }
            }
            1 -> {
                val viewHolder = target as SearchViewAllViewHolder
                viewHolder.let {
                    val adapter = it.adapter
                    // Only a SearchResultAdapter is handled, and any other adapter makes the click
                    // do nothing. The SearchSeeAll index becomes the tab passed to selectTab, and
                    // nothing happens if the fragment has no searchTypeCallback.
                    if (adapter is SearchResultAdapter) {
                        val data = (it.data as SearchSeeAll).index
                        val any = adapter.searchAdapter
                        (any as SearchResultFragment).searchTypeCallback?.selectTab(data)
                    }
                }
            }
            2 -> {
                val viewHolder = target as BaseTopicActivity
                viewHolder.run {
                    // Requires tipPopup to be set when clicked. Clearing it afterwards drops the
                    // reference to the dismissed popup.
                    tipPopup!!.dismiss()
                    tipPopup = null
                }
            }
            3 -> {
                val viewHolder = target as UserNotLoginFragment
                viewHolder.run {
                    // activity is null once the fragment is detached, and then the click is
                    // ignored.
                    activity?.onBackPressed()
                }
            }
            4 -> {
                val viewHolder = target as CommentInfoView
                val click = viewHolder.commentClickListener
                // The report is sent only when a listener exists, and only after it runs. Without
                // an article or a hot comment the listener still fires but nothing is reported.
                if (click != null) {
                    click.onClick(v)
                    val article = viewHolder.article ?: return
                    val hotComment = article.hotComment ?: return
                    val builder = Report.Builder()
                    builder.channelId = viewHolder.pageName
                    builder.itemId = hotComment.commentId
                    builder.action = "hot_cmt_text_click"
                    builder.actionParam = article.id
                    builder.referrer = viewHolder.channelId
                    ReportHelpers.submit(builder)
                }
            }
            else -> {
                val viewHolder = target as CommonDialog
                viewHolder.run {
                    dismiss()
                    // The dialog is dismissed first, and then the optional cancel listener
                    // receives the dialog and the clicked view's id.
                    params?.cancelListener?.onClick(viewHolder, v.id)
                }
            }
        }
    }
}
