package com.fentedex.news.adapter.holder

import android.content.Intent
import android.net.Uri
import android.view.View
import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.report.Report
import com.fentedex.common.utils.ServiceLocator
import com.fentedex.news.chat.adapter.holder.TextChatViewHolder
import com.fentedex.news.chat.data.ChatMessage
import com.fentedex.news.data.ListArticle
import com.fentedex.news.football.activity.MatchDetailsActivity
import com.fentedex.news.football.data.Match
import com.fentedex.news.microblog.ui.view.RepostAdapter
import com.fentedex.news.newsdetail.NewsDetailAdapter
import com.fentedex.news.user.UserInfoActivity
import com.netease.tech.uibus.UIBusService
import org.json.JSONException
import org.json.JSONObject
import app.util.TimeFormatter
import com.fentedex.news.detailmore.DetailMoreManager
import com.fentedex.news.follow.homepage.FollowLabelRouter
import app.chat.send.ChatMessageSender
import app.config.FeatureFlags
import app.country.CountryManager
import com.fentedex.news.newsdetail.NewsReportCallback

class ItemClickListener(private val type: Int, private val first: Any?, private val second: Any?) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val holder = first as MainMatchViewHolder
                val match = second as Match
                // The report carries the match id, event "match_click", item type "3" and the
                // holder's report source. It is submitted before the activity starts.
                val builder = Report.Builder()
                builder.channel = null
                builder.itemId = match.matchId
                builder.eventId = "match_click"
                builder.source = holder.reportSource
                builder.itemType = "3"
                androidx.core.os.ReportHelpers.submit(builder)
                val context = holder.context
                val intent = Intent(context, MatchDetailsActivity::class.java)
                // The whole Match is passed under the MATCH extra key, which putExtra accepts only
                // because Match is Parcelable or Serializable.
                intent.putExtra("MATCH", match)
                context.startActivity(intent)
            }
            1 -> {
                val holder = first as TextChatViewHolder
                val chatMessage = second as ChatMessage
                // A rapid second tap is ignored. Otherwise the status is set to 1 and shown on the
                // holder before the async send begins, so the row updates at once.
                if (!TimeFormatter.isDoubleClick()) {
                    chatMessage.status = 1
                    holder.updateStatus(chatMessage)
                    // 发送消息
                    ChatMessageSender.sendMessageAsync(chatMessage)
                }
            }
            2 -> {
                val context = first as MatchDetailsActivity
                // The spread passes a single null string as the trailing arguments, and the label
                // data itself may be null.
                FollowLabelRouter.openFollowLabel(context, second as FollowLabelData?, *arrayOf<String?>(null))
            }
            3 -> {
                val adapter = first as RepostAdapter
                val listArticle = second as ListArticle
                // The profile opens from the adapter's activity for the publisher's author id,
                // with "repost_list" as the last argument.
                UserInfoActivity.start(adapter.activity, listArticle.publisher.authorId, "repost_list")
            }
            else -> {
                val vh = first as NewsDetailAdapter.CopyrightViewHolder
                val newsId = second as String?
                val json = JSONObject()
                // The id may be null here. With org.json, putting a null value removes the key,
                // and Kotlin string concatenation puts the text null into the URL.
                try {
                    json.put("contentId", newsId)
                    json.put("contentType", 0)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                DetailMoreManager.getInstance().submitOtherReport(json.toString(), NewsReportCallback())
                ServiceLocator.get(UIBusService::class.java)!!
                    .openUri(
                        Uri.parse(
                            FeatureFlags.copyrightUrl
                                    + "?articleId=" + newsId
                                    + "&country=" + CountryManager.getCountryCode()
                                    + "&lang=" + CountryManager.getLanguage()), null)
            }
        }
    }
}
