/*
 * Handles a tap on a topic search result. It submits a click report with the search_topics
 * referrer, then opens the topic's follow label page.
 */
package com.fentedex.news.search.fragment

import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.data.FollowLabelData
import com.fentedex.news.follow.homepage.FollowLabelRouter
import com.fentedex.news.search.data.SearchTopic

class SearchTopicClickHandler(
   private val fragment: SearchTopicsFragment
): (SearchTopic) -> Unit {
    override fun invoke(model: SearchTopic) {
        val report = Report.Builder().apply {
            itemId = model.id
            action = "10"
            referrer = "search_topics"
        }.build()
        ReportUtils.submitReport(report)
        FollowLabelRouter.openFollowLabel(fragment.activity, FollowLabelData().apply {
            id = model.id
            // Unlike the people handler, this one passes bizType to the follow label page
            // alongside the id and follow type.
            bizType = model.bizType
            followType = model.type
        },"search_topics")
    }

}
