/*
 * Callback that receives the chosen list or an error. For a non-empty list it reports the count,
 * stores up to ten selections locally, and sends the whole list to the follow endpoint. Success,
 * failure and an empty list all end in activity.finishIfDone.
 */
package com.fentedex.news.football.activity

import androidx.concurrent.futures.RxSchedulingHelpers
import com.fentedex.common.network.ApiClient
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.DimenUtils
import com.fentedex.news.config.Config
import com.fentedex.news.network.ApiService

internal class SelectedTeamsHandler(private val activity: SelectTeamActivity) :
    (List<*>?, Throwable?) -> Unit {

    override fun invoke(value: List<*>?, throwable: Throwable?) {
        // A null or empty list still counts down the activity's pending work, so the screen can
        // close.
        if (value.isNullOrEmpty()) {
            activity.finishIfDone()
            return
        }
        val builder = Report.Builder()
        builder.value1 = value.size.toString()
        builder.from = "button_click"
        builder.eid = "select_team_count"
        builder.pageId = "3"
        ReportUtils.send(builder.build())
        val string = value.toString()
        // At most the first ten selections are stored locally
        if (value.size > 10) {
            // For example, 12 selections store only the first 10 locally, while the follow request
            // still sends all 12.
            Config.saveSelectedTeams(value.subList(0,10).toString())
        } else{
            Config.saveSelectedTeams(string)
        }

        // The follow result is ignored; both success and error only count down the activity's
        // pending work.
        RxSchedulingHelpers.ioToMain(
            ApiClient.create(ApiService::class.java).follow(string)
        ).subscribe({
            // Skips the countdown if the activity is already closing.
            if (!DimenUtils.isActivityFinishing(activity))
                activity.finishIfDone()
        }, {
            if (!DimenUtils.isActivityFinishing(activity))
                activity.finishIfDone()
        })
    }

}
