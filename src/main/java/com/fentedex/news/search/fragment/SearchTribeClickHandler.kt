/*
 * Handles a tap on a tribe search result. It submits a click report with the search_tribes
 * referrer, then launches the tribe's home page.
 */
package com.fentedex.news.search.fragment

import com.fentedex.common.report.Report
import com.fentedex.news.search.data.SearchTribe
import com.fentedex.news.tribe.TribeHomePageActivity
import androidx.core.os.ReportHelpers

class SearchTribeClickHandler(
    private val fragment: SearchTribeFragment
): (SearchTribe) -> Unit {
    override fun invoke(model: SearchTribe) {
        // The builder itself, not a built report, is passed to ReportHelpers.submit.
        val builder = Report.Builder().apply {
            itemId = model.id
            action = "10"
            referrer = "search_tribes"
        }
        ReportHelpers.submit(builder)
        // Only the tribe id is passed to the home page, after the report is submitted.
        TribeHomePageActivity.Launcher.launch(
            fragment.activity,
            model.id
        )
    }

}
