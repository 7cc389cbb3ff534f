/*
 * Click handler with two modes: type 0 reports a reply-detail click and opens the post's link
 * through the UI router, and other types report a badge click and open the badges page built from
 * FeatureFlags.badgesUrl for the callback's account.
 */
package com.fentedex.news.fragment

import android.net.Uri
import android.view.View
import com.fentedex.common.data.BaseResponse
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.ServiceLocator
import com.fentedex.news.data.PostLinkInfo
import com.fentedex.news.widget.loadsir.customcallback.PostListEmptyCallback
import com.netease.tech.uibus.UIBusService
import com.netease.tech.uibus.UIRouter
import app.config.FeatureFlags
import app.country.CountryManager

/**
 * Type 0 needs a PostLinkObserver target and a BaseResponse holding PostLinkInfo. Other types need
 * a PostListEmptyCallback target and a UIBusService or null as data.
 */
class ReplyClickListener(val type: Int, val target: Any, val data: Any?): View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val linkHelper = target as PostLinkObserver
                val response = data as BaseResponse<*>
                val builder = Report.Builder()
                builder.event = "button_click"
                builder.id = linkHelper.repliesFragment.postId
                // The link serves both as the report extra and as the URI to open.
                builder.extra = (response.data as PostLinkInfo).link
                builder.module = "reply_detail"
                // This branch builds the Report and sends it through ReportUtils, while the other
                // branch submits the builder through ReportHelpers.
                ReportUtils.report(Report(builder))
                // If getService yields null, the click only reports and opens nothing.
                val router: UIRouter? = ServiceLocator.getService(UIBusService::class.java)
                router?.openUri((response.data as PostLinkInfo).link, null)
            }
            else -> {
                val callback = target as PostListEmptyCallback
                val router: UIRouter? = data as UIBusService?
                val info = callback.accountData
                // Nothing is reported or opened unless both the account and the router are
                // present.
                if (info != null && router != null) {
                    val userId = info.userId
                    val builder = Report.Builder()
                    builder.source = if (info.isMe) "self" else "others"
                    builder.event = "button_click"
                    builder.module = "me_page_badge"
                    androidx.core.os.ReportHelpers.submit(builder)
                    // Example: with language en, country US and uid 42, badgesUrl gets the query
                    // ?lang=en&country=US&uid=42 appended.
                    router.openUri(Uri.parse("${FeatureFlags.badgesUrl}?lang=${CountryManager.getLanguage()}&country=${CountryManager.getCountry()}&uid=${userId}"), null)
                }
            }
        }
    }

}
