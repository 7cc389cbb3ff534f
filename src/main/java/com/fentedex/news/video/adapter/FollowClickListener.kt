/*
 * Follow-button handler for a video row. It copies the publisher's id, name, logo and type into a
 * FollowLabelData and asks FollowManager to follow it. It then submits a follow report with a
 * fixed referrer.
 */
package com.fentedex.news.video.adapter

import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.news.follow.FollowManager
import com.fentedex.news.data.ListVideo
import com.fentedex.news.widget.FollowButton

class FollowClickListener(private val video: ListVideo) : FollowButton.FollowListener {
    override fun onFollowClick(button: FollowButton) {

        val channelId = NewVideoHolder.DEFAULT_FLAG
        val user = video.publisher

        var followLabelData = FollowLabelData()
        followLabelData.id = user.authorId
        followLabelData.name = user.name
        followLabelData.displayName = followLabelData.name
        followLabelData.logo = user.authorLogo
        followLabelData.followType = user.type
        // No callback is passed, so the report below is built and submitted right after this call
        // returns, without waiting for any result.
        FollowManager.getInstance().requestFollow(followLabelData, null)
        var reportBuilder = Report.Builder()
        reportBuilder.itemId = followLabelData.id
        reportBuilder.sourceType = "1"
        reportBuilder.action = "follow"
        reportBuilder.referrer = "video_recommend_list"

        ReportUtils.submitReport(reportBuilder.build())
    }
}
