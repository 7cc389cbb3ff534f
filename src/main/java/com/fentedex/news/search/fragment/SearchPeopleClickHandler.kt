/*
 * Handles a tap on a people search result. It submits a click report with the search_people
 * referrer, saves the person to search history as an autocomplete entry, and then opens that
 * person's follow label page from the fragment's activity.
 */
package com.fentedex.news.search.fragment

import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.news.follow.homepage.FollowLabelRouter
import com.fentedex.news.search.data.SearchAutoComplete
import com.fentedex.news.search.data.SearchPeople
import app.history.SearchHistoryUtils

class SearchPeopleClickHandler(
   private val fragment: SearchPeopleFragment
): (SearchPeople) -> Unit {
    override fun invoke(people: SearchPeople) {
        val report = Report.Builder().apply {
            itemId = people.id
            action = "10"
            referrer = "search_people"
        }.build()
        ReportUtils.submitReport(report)
        SearchHistoryUtils.addPeopleHistory(SearchAutoComplete(
            people.name,
            userType = people.type,
            id = people.id,
            followers = people.follower!!.toInt(),
            logo = people.logo
        ))
        FollowLabelRouter.openFollowLabel(fragment.activity, FollowLabelData().apply {
            id = people.id
            followType = people.type
        },"search_people")
    }

}
