/*
 * Handles clicks where type decides what holder and data are and which screen opens. Type 0
 * reports a badge click and opens the badges address for the shown account. Type 1 opens a chat
 * for a conversation and clears its unread state. Type 2 opens a podcast author and reports it,
 * and any other type opens a tribe's home page. Branches 0, 1 and the last do nothing when their
 * service, conversation or tribe is null.
 */
package com.fentedex.news.adapter.holder

import android.net.Uri
import android.view.View
import androidx.core.os.ReportHelpers
import app.country.CountryManager
import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.report.Report
import com.fentedex.news.chat.ChatActivity
import com.fentedex.news.chat.adapter.ConversationAdapter
import com.fentedex.news.chat.data.Conversation
import com.fentedex.news.listening.activity.PodcastAuthorActivity
import com.fentedex.news.listening.adapter.ListenHomeYouMayLikeAdapter
import com.fentedex.news.tribe.TribeHomePageActivity
import com.fentedex.news.tribe.adapter.TribeRelatedAdapter
import com.fentedex.news.tribe.data.TribeInfo
import com.netease.tech.uibus.UIBusService
import app.config.FeatureFlags

class SwitchClickListener(
    val type: Int,
    val holder: Any?,
    val data: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                val uiBusService = holder as UIBusService?
                val holder = data as UserCenterViewHolder
                uiBusService?.let {
                    val userData = holder.data as AccountInfoData
                    val userId = userData.userId
                    val builder = Report.Builder()
                    // The source marks whether the badge was tapped on the viewer's own page or on
                    // someone else's.
                    builder.source = if (userData.isMe) "self" else "others"
                    builder.eventAction = "button_click"
                    builder.position = "me_page_badge"
                    ReportHelpers.submit(builder)
                    // Language, saved country code and user id go in as query parameters. For
                    // example, en, us and 42 give "?lang=en&country=us&uid=42" after the base
                    // address.
                    val uri = Uri.parse(
                        "${FeatureFlags.badgesUrl}?lang=${CountryManager.getLanguage2()}&country=${CountryManager.getSavedCountryCode()}&uid=${userId}"
                    )
                    uiBusService.openUri(uri, null)
                }
            }
            1 -> {
                val holder = holder as ConversationAdapter.ConversationViewHolder
                val conversation = data as Conversation?

                conversation?.let { c ->
                    val message = conversation.message
                    val userId = c.conversationId
                    // Stranger rows report "msg_strangers" as the chat source, and all other rows
                    // report "chat_list".
                    val strangersSource = "msg_strangers"
                    // When the message carries a conversation user, the chat opens from that user
                    // object. Otherwise it opens by conversationId, which is passed as the user
                    // id.
                    if (message != null && c.message?.conversationUser != null) {
                        ChatActivity.start(holder.itemView.context, c.message?.conversationUser,
                        if (!holder.isStranger) "chat_list" else strangersSource)
                    } else {
                        ChatActivity.startWithUserId(holder.itemView.context,
                        userId, if (!holder.isStranger) "chat_list" else strangersSource)
                    }
                    // Unread is cleared right after the chat is started, both on the data and by
                    // hiding the row's badge, without waiting for the chat screen.
                    c.setUnreadCount(0)
                    holder.unreadView.visibility = View.GONE
                }
            }
            2 -> {
                val holder = holder as ListenHomeYouMayLikeAdapter.YouMayLikeHolder
                val data = data as FollowLabelData
                // Unlike the other reporting branches, the screen is started here before the
                // report is submitted.
                PodcastAuthorActivity.start(holder.itemView.context, data.id)
                val builder = Report.Builder()
                builder.id = data.id
                builder.name = data.name
                builder.tabId = "5"
                builder.eventAction = "10"
                builder.position = "listen_youmaylike"
                // Tab "5" and position "listen_youmaylike" tag this event as coming from the
                // listen page's suggestions list.
                ReportHelpers.submit(builder)
            }
            else -> {
                val viewHolder = holder as TribeRelatedAdapter.ViewHolder
                val tribeInfo = data as TribeInfo?

                tribeInfo?.let {
                    // A null tribe does nothing, and only the tribe id is passed to its home page.
                    TribeHomePageActivity.Launcher.launch(viewHolder.itemView.context, tribeInfo.id)
                }
            }
        }
    }
}
