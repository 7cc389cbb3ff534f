/*
 * Click handler whose constructor takes type first, then target and param, with each type
 * expecting different classes in those two slots. Type 0 is the more button of a follow
 * recommendation list. Type 1 opens a user center account's insight link through the UI bus. Any
 * other type opens a recently searched person and records it. Type 0 and the fallback submit a
 * report; type 1 does not.
 */
package com.fentedex.news.adapter.holder

import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.core.os.ReportHelpers
import app.history.SearchHistoryUtils
import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.report.Report
import com.fentedex.news.data.ListArticle
import com.fentedex.news.follow.FollowRecommendListActivity
import com.fentedex.news.follow.homepage.FollowLabelRouter
import com.fentedex.news.search.adapter.RecentPeopleAdapter
import com.fentedex.news.search.data.SearchAutoComplete
import com.netease.tech.uibus.UIBusService
import com.fentedex.common.utils.ServiceLocator

class RecommendClickListener(@JvmField val type: Int, @JvmField val target: Any?, @JvmField val param: Any?) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val viewHolder = target as FollowRecommendListViewHolder
                val param = param as FollowRecommendListData
                val builder = viewHolder.run {
                    val article = data
                    // Without an article, or with an empty shortLink, the full recommendation list
                    // for followId opens. Otherwise the article's shortLink is opened through the
                    // UI bus if that service is registered.
                    if (article == null || TextUtils.isEmpty(article.shortLink)) {
                        val context = viewHolder.itemView.context
                        val followId = param.followId
                        FollowRecommendListActivity.start(context, followId)
                    } else {
                        val service = ServiceLocator.getService(UIBusService::class.java)
                        service?.openUri((data as ListArticle).shortLink, null)
                    }

                    // The report is built whichever branch ran, reading data again here. If
                    // getRefer() returns home, the referrer becomes home_recommended, and itemId
                    // is null when there is no article.
                    val refer = getRefer()
                    val article2 = this.data
                    Report.Builder().apply {
                        action = "more_btn_click"
                        referrer = "${refer}_recommended"
                        itemId = if (article2 == null) null else article2.shortLink
                    }
                }
                ReportHelpers.submit(builder)
            }

            1 -> {
                val viewHolder = target as UIBusService?
                val viewHolder2 = param as UserCenterViewHolder
                viewHolder2.run {
                    // Nothing opens when the service is null or the account has no accountInfo.
                    // data must be an AccountInfoData, or the cast throws.
                    if (viewHolder != null) {
                        val accountInfo = (data as AccountInfoData).accountInfo
                        if (accountInfo != null) {
                            viewHolder.openUri(Uri.parse(accountInfo.insightLink), null)
                        }
                    }
                }
            }
            else -> {
                val model = param as SearchAutoComplete
                val viewHolder = target as RecentPeopleAdapter.MyViewHolder
                viewHolder.run {
                    itemView.context.let {
                        // Builds a follow label from the searched model's id and userType and
                        // opens it with referrer recent_search_ppl, the same source used in the
                        // report below.
                        val followLabelData = FollowLabelData()
                        followLabelData.id = model.id
                        followLabelData.followType = model.userType
                        FollowLabelRouter.openFollowLabel(it, followLabelData, "recent_search_ppl")
                    }
                    // The person is added to people search history on every click, after the label
                    // has been opened.
                    SearchHistoryUtils.addPeopleHistory(model)
                    Report.Builder().apply {
                        itemId = model.id
                        action = "10"
                        referrer = "recent_search_ppl"
                        ReportHelpers.submit(this)
                    }
                }
            }
        }
    }
}
