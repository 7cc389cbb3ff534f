/*
 * Handles a follow-button click on a video feed row. It builds follow data from the row's author
 * and asks FollowManager to follow without a callback. It then reports a "follow" event tagged
 * with the row's channel and referrer. Finally it tells the row to load follow recommendations.
 */
package com.fentedex.news.adapter.holder

import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.news.data.ArticleSource
import com.fentedex.news.follow.FollowManager
import com.fentedex.news.widget.FollowButton

class VideoFeedFollowListener(
    val article: ArticleSource,
    val holder: VideoFeedViewHolder
) : FollowButton.FollowListener {

    override fun onFollowClick(followButton: FollowButton) {
        val followData = FollowLabelData().apply {
            id = article.authorId
            name = article.name
            // displayName copies the name just set, so both hold article.name.
            displayName = name
            logo = article.authorLogo
            followType = article.type
        }
        FollowManager.getInstance().requestFollow(followData, null)
        val builder = Report.Builder()
        builder.id = followData.id
        // The report source is the row's channel id, and tab "1" is fixed for this listener.
        builder.source = holder.channelId
        builder.tabId = "1"
        builder.eventAction = "follow"
        builder.position = holder.getRefer()
        ReportUtils.report(Report(builder))
        // The flag is the inverse of the button's isFollowed as read after requestFollow returns,
        // so its value depends on when the button updates its own state.
        holder.loadFollowRecommend(!followButton.isFollowed)
    }
}
