/*
 * Handles three views with one class. Type 1 starts MyTopicActivity from the holder's activity.
 * Type 2 forwards the tap to ivSelAll, so the label and the icon share a single handler. Type 3
 * passes the target to a static handler on BaseTopicActivity. Any other type ignores the tap.
 */
package com.fentedex.news.activity

import android.view.View
import com.fentedex.news.follow.homepage.BaseTopicActivity

/**
 * Click on a topic header; type picks the action and the class of target.
 */
class MyTopicsClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // The "more" of the feed's followed-topics row opens the whole list of followed topics.
            1 -> (target as com.fentedex.news.adapter.holder.MyTopicsViewHolder).activity.let {
                it.startActivity(android.content.Intent(it, com.fentedex.news.mytopic.MyTopicActivity::class.java))
            }
            // The download center's "all" label selects as its icon beside it does.
            2 -> (target as com.fentedex.news.download.common.DownloadCenterActivity).ivSelAll.performClick()
            3 -> BaseTopicActivity.onDescriptionClick(target as BaseTopicActivity)
        }
    }
}
