/*
 * Callback that takes the list of ids to unfollow and either finishes the activity or sends one
 * unfollow request, routing its result to the response and error handlers.
 */
package com.fentedex.news.football.activity

import androidx.concurrent.futures.RxSchedulingHelpers
import com.fentedex.common.network.ApiClient
import com.fentedex.news.follow.homepage.CallbackConsumer
import com.fentedex.news.network.ApiService

class UnfollowTeamsAction(private val activity: SelectTeamActivity) : (List<String?>?, Throwable?) -> Unit {

    override fun invoke(unfollowList: List<String?>?, throwable: Throwable?) {
        // A null or empty list skips the network call; the throwable argument is never read.
        if (unfollowList == null || unfollowList.isEmpty()) {
            activity.finishIfDone()
        } else {
            // The whole list goes as its toString() text, for example "[a, b]", in one request.
            val request = ApiClient.createService(ApiService::class.java).unFollow(unfollowList.toString())
            RxSchedulingHelpers.ioToMain(request)
                .subscribe(
                    CallbackConsumer(1, TeamResponseHandler(activity) as (Any?) -> Unit),
                    CrashHandler(0, TeamErrorHandler(activity))
                )
        }
    }
}
