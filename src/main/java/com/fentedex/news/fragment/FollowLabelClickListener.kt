/*
 * Handles a follow button tap in the followed-topics list: it reports a click event tagged with
 * the adapter's source and the item's id and follow type, then toggles the follow through
 * FollowManager.
 */
package com.fentedex.news.fragment

import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.news.follow.FollowManager
import com.fentedex.news.widget.FollowButton

class FollowLabelClickListener(val holder: MyFollowTopicsRecyclerViewAdapter.ViewHolder, val item: FollowLabelData) : FollowButton.FollowListener{
    override fun onFollowClick(followButton: FollowButton?) {
        val builder = Report.Builder()
        // The cast assumes the holder is bound to a MyFollowTopicsRecyclerViewAdapter; any other
        // adapter throws ClassCastException.
        val adapter = holder.bindingAdapter as MyFollowTopicsRecyclerViewAdapter
        builder.source = adapter.source
        builder.id = item.id
        builder.extra = item.followType
        builder.event = "button_click"
        builder.module = "channel_topic_follow"
        builder.action = "2"
        ReportUtils.report(builder.build())
        FollowManager.getInstance().toggleFollow(item, MyFollowTopicsFollowListener(adapter, holder))
    }
}
