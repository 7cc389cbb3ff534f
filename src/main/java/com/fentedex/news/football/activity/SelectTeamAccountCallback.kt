/*
 * When an account is given, starts two Rx pipelines: newly selected teams become follow objects
 * for SelectedTeamsHandler, and selected groups become objects passed to UnfollowTeamsAction.
 */
package com.fentedex.news.football.activity

import app.account.unbind.AccountRemovalListener
import android.accounts.Account
import androidx.activity.result.MultiRoleCallback
import com.fentedex.news.RxUtils
import com.fentedex.news.adapter.CallbackDispatcher
import io.reactivex.Observable
import io.reactivex.internal.observers.BiConsumerSingleObserver

class SelectTeamAccountCallback(private val activity: SelectTeamActivity) : AccountRemovalListener {
    override fun onAccountRemoved(result: Account?) {
        // A null account starts nothing.
        result?.let { account: Account ->
            activity.pendingRequests.set(2)
            // Teams already in followedTeams are dropped and duplicates by follow id removed, so
            // two selected teams sharing an id yield one object; only the filtering goes through
            // applySchedulers, and the mapping and list follow it.
            RxUtils.applySchedulers(
                Observable.fromIterable(activity.selectedTeams)
                    .filter(GenericCallbackHolder(TeamNotFollowedPredicate(activity)))
                    .distinct(FilterLambdaHandler(0, FollowIdMapper.INSTANCE as (Any) -> Any))
            )
                .map(MapLambdaHandler(0, JsonFollowMapper.INSTANCE as (Any) -> Any))
                .toList()
                .subscribe(BiConsumerSingleObserver(MultiRoleCallback(SelectedTeamsHandler(activity))))
            RxUtils.applySchedulers(
                Observable.fromIterable(activity.selectedGroups)
                    .distinct(ConsumerMapHandler(0, FollowIdSelector as (Any) -> Any))
            )
                .map(JsonMapHandler(0, FollowIdJsonMapper as (Any) -> Any))
                .toList()
                .subscribe(BiConsumerSingleObserver(CallbackDispatcher(UnfollowTeamsAction(activity), 2)))
        }
    }
}
