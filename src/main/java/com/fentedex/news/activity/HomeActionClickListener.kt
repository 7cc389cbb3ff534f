/*
 * Dispatches one click to one of several screens, chosen by the integer type, and casts the
 * untyped target to the class that case expects. Type 0 closes a headline screen, 1 pages trending
 * items or opens the full list, 2 opens the podcast category screen, 3 starts login and 4 forwards
 * a comment click. Any other value dismisses a dialog as a cancel. Several branches also submit a
 * Report built with an event type and source. A target of the wrong class for its type fails the
 * cast and throws.
 */
package com.fentedex.news.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import com.fentedex.common.account.AccountManager
import com.fentedex.common.report.Report
import com.fentedex.common.utils.ServiceLocator
import com.fentedex.news.adapter.holder.TrendsForYouViewHolder
import com.fentedex.news.listening.activity.PodCastCategoryActivity
import com.fentedex.news.listening.adapter.ListenHomeSubscribedAdapter
import com.fentedex.news.user.UserNotLoginFragment
import com.fentedex.news.widget.CommentInfoView
import com.netease.tech.uibus.UIBusService
import com.netease.tech.uibus.UIRouter
import com.zhihu.matisse.dialog.CommonDialog
import app.config.FeatureFlags
import app.country.CountryManager

/**
 * @File: com.fentedex.news.activity.HomeActionClickListener
 */
class HomeActionClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // The type must be paired with a matching target when the listener is built, because the
        // cast inside each branch is the only check.
        when(type) {
            0 -> {
                (target as HeadlineActivity).finish()
            }
            1 -> {
                val holder = target as TrendsForYouViewHolder
                // On the last page the button acts as "view all"; on any earlier page the same
                // button shows the next page.
                if (holder.trendsData.isLastPage) {
                    val router: UIRouter? = ServiceLocator.getService(UIBusService::class.java)
                    if (router != null) {
                        // The language and country are appended as query parameters. If no router
                        // service is registered nothing opens, but the report below is still sent.
                        router.openUri(Uri.parse(FeatureFlags.trendingListUrl + "?lang=" + CountryManager.getLanguage() + "&country=" + CountryManager.getCountry()), null)
                    }
                    val builder = Report.Builder()
                    builder.eventType = "button_click"
                    builder.eventSource = "trending_viewall"
                    androidx.core.os.ReportHelpers.submit(builder)
                } else {
                    if (holder.adapter != null) {
                        val data = holder.trendsData
                        // The page counter moves forward before the adapter gets the data, so
                        // currentPageData is read after the increment: page 1 after page 0, for
                        // example.
                        data.currentPage = data.currentPage + 1
                        val adapter = holder.adapter
                        val newData = holder.trendsData
                        adapter.trendsData = newData
                        if (newData != null) {
                            adapter.dataList = newData.currentPageData
                        }
                        adapter.notifyDataSetChanged()
                        holder.updateBottomButton()
                    }
                    val builder = Report.Builder()
                    builder.eventType = "button_click"
                    builder.eventSource = "trending_refresh"
                    androidx.core.os.ReportHelpers.submit(builder)
                }
            }
            2 -> {
                val holder = target as ListenHomeSubscribedAdapter.SubscribedHolder
                val adapter = holder.parentAdapter
                val intent = Intent(adapter.activity, PodCastCategoryActivity::class.java)
                intent.putExtra("is_pod_cast", false)
                adapter.activity.startActivity(intent)
                val builder = Report.Builder()
                builder.eventType = "button_click"
                builder.eventSource = "listen_sub_viewall"
                androidx.core.os.ReportHelpers.submit(builder)
            }
            3 -> {
                val fragment = target as UserNotLoginFragment
                // Login starts from the fragment's activity, tagged with the source "Me".
                AccountManager.getInstance().login(fragment.activity, null, "Me", true)
            }
            4 -> {
                val infoView = target as CommentInfoView
                val listener = infoView.commentClickListener
                if (listener != null) {
                    listener.onClick(v)
                    val article = infoView.article
                    // The caller's listener runs first. The report is sent only when the article
                    // holds the user's own comment, and that comment's id becomes the report
                    // object.
                    if (article != null && article.myComment != null) {
                        val builder = Report.Builder()
                        builder.channelId = infoView.channelId
                        val current = infoView.article
                        builder.objectId = current.myComment.commentId
                        builder.eventType = "hot_cmt_text_click"
                        builder.articleId = current.id
                        builder.eventSource = infoView.pageName
                        androidx.core.os.ReportHelpers.submit(builder)
                    }
                }
            }
            else -> {
                val dialog = target as CommonDialog
                // The dialog is dismissed first, so the cancel listener runs after it has closed, and
                // it runs only if params and that listener exist.
                dialog.dismiss()
                val builder = dialog.params
                if (builder != null) {
                    val listener = builder.cancelListener
                    listener?.onClick(dialog, v.id)
                }
            }
        }
    }
}
