/*
 * Click handler whose effect depends on the type and on the class of the target. Type 0 removes
 * the user-center ad from a FeedViewType adapter and refreshes it. Type 1 goes back from the
 * offline screen. Type 2 reports and opens a hot search suggestion. Type 3 dismisses a badge
 * dialog. Any other type clears the video in a post fragment. The constructor takes target first
 * and type second, the reverse of the other listeners here.
 */
package com.fentedex.news.adapter.holder

import android.view.View
import com.fentedex.common.report.Report
import com.fentedex.news.offline.OfflineActivity
import com.fentedex.news.search.data.SearchAutoComplete
import com.fentedex.news.search.ui.SearchResultActivity
import com.fentedex.news.user.badge.NewBadgeDialog
import com.news.publication.ui.PostVideoFragment
import app.history.SearchHistoryUtils
import app.followlist.FeedViewType

class ViewClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val viewHolder = target as UserCenterAdViewHolder
                val baseAdapterData: FeedViewType =
                    if (viewHolder.adapter is FeedViewType) viewHolder.adapter as FeedViewType else return
                baseAdapterData.mUserAd = null
                baseAdapterData.notifyDataChange()
            }
            1 -> {
                val context = target as OfflineActivity
                context.onBackPressed()
            }
            2 -> {
                val bean = target as SearchAutoComplete
                val builder = Report.Builder()
                builder.itemId = bean.name
                builder.eventId = "10"
                builder.module = "top"
                builder.source = "hot_search"
                // The hot search is reported first, then the results screen opens and the term is
                // added to search history.
                androidx.core.os.ReportHelpers.submit(builder)
                val context = view.context
                SearchResultActivity.SearchLauncher.start(context, bean.name)
                SearchHistoryUtils.addTextHistory(bean)
            }
            3 -> {
                val dialog = target as NewBadgeDialog
                dialog.dismiss()
            }
            else -> {
                val fragment = target as PostVideoFragment
                fragment.clearVideo()
            }
        }
    }
}
