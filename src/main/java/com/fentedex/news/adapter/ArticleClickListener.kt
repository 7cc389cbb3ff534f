/*
 * Handles item clicks with two payloads: first is the holder, adapter or service the handler works
 * through, and second is the clicked data. Kinds 0 to 2 each pick a handler, any other kind uses
 * the last one, and both values are cast on each click. The handlers open a follow label page, an
 * author page, a special coverage page or an account's insight link.
 */
package com.fentedex.news.adapter

import android.net.Uri
import android.view.View
import androidx.core.os.ReportHelpers
import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.report.Report
import com.fentedex.news.adapter.holder.BigPicViewHolder
import com.fentedex.news.data.ListArticle
import com.fentedex.news.follow.homepage.ArticleAuthorActivity
import com.fentedex.news.follow.homepage.FollowLabelRouter
import com.fentedex.news.newsdetail.push.NewsDetailAdapterKt
import com.fentedex.news.synolor.SynoLorActivity
import com.fentedex.news.widget.loadsir.customcallback.PostListEmptyCallback
import com.netease.tech.uibus.UIBusService

class ArticleClickListener(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (kind) {
            0 -> onClick10(v, first as FollowRecommendListAdapter.FollowViewHolder, second as FollowLabelData)
            1 -> onClick11(v, first as BigPicViewHolder, second as ListArticle)
            2 -> onClick12(v, first as NewsDetailAdapterKt, second as ListArticle)
            else -> onClick13(v, first as UIBusService?, second as PostListEmptyCallback)
        }

    }

    /**
     * Reports a recommended-label click, using the owner's report source and the label's recommend
     * type as extra info. It then opens the label with that same source, so the report and the
     * opened page carry one source.
     */
    private fun onClick10(v: View?, outer: FollowRecommendListAdapter.FollowViewHolder, data: FollowLabelData) {
        val builder = Report.Builder()
        builder.moduleId = data.id
        builder.moduleType = "2"
        builder.action = "follow_topic_mainpage_for_you_recommend"
        builder.source = outer.owner.reportSource
        builder.extraInfo = data.recommendType.toString()
        ReportHelpers.submit(builder)
        FollowLabelRouter.openFollowLabel(outer.itemView.context, data, outer.owner.reportSource)
    }

    private fun onClick11(v: View?, outer: BigPicViewHolder, data: ListArticle) {
        val publisher = data.publisher
        // Articles without a publisher ignore the click; otherwise the author page opens for the
        // publisher's authorId.
        if (publisher != null) {
            ArticleAuthorActivity.start(outer.activity, publisher.authorId)
        }
    }

    private fun onClick12(v: View?, outer: NewsDetailAdapterKt, data: ListArticle) {
        // Only the special coverage id and the source string "article_detail" are given; the other
        // two arguments are null and outer is not used.
        SynoLorActivity.Launcher.start(null, data.specialCoverageVO.id, null, "article_detail")
    }

    private fun onClick13(v: View?, outer: UIBusService?, data: PostListEmptyCallback) {
        // Every step of the chain is checked before the !! dereferences run. The link opens only
        // when the service, account data, account info and insight link are all present.
        if (outer != null && data.accountData?.accountInfo != null && data.accountData!!.accountInfo!!.insightLink != null) {
            outer.openUri(Uri.parse(data.accountData!!.accountInfo!!.insightLink!!), null)
        }
    }
}
