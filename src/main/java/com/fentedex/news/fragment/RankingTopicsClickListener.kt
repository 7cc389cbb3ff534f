/*
 * Handles a follow tap in the ranking topics list: reports a click with the adapter's sourceTag
 * and the item's id and follow type, then toggles the follow through FollowManager with a listener
 * bound to this holder.
 */
package com.fentedex.news.fragment

import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.news.follow.FollowManager
import com.fentedex.news.widget.FollowButton

class RankingTopicsClickListener(val holder: RankingTopicsAdapter.ViewHolder, val item: FollowLabelData) : FollowButton.FollowListener {
    override fun onFollowClick(followButton: FollowButton?) {
        val builder = Report.Builder()
        // Throws ClassCastException if the holder is bound to another adapter type.
        val adapter = holder.bindingAdapter as RankingTopicsAdapter
        builder.source = adapter.sourceTag
        builder.id = item.id
        builder.extra = item.followType
        builder.event = "button_click"
        builder.module = "channel_topic_follow"
        builder.action = "2"
        ReportUtils.report(builder.build())
        FollowManager.getInstance().toggleFollow(item, RankingTopicsFollowListener(adapter, holder))
    }
}
