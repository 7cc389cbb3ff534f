/*
 * Routes a reload request from a load-status view to one of several screens, chosen by the integer
 * kind given at construction. onReload casts target to the type that matches kind, shows the
 * loading state and then restarts that screen's data load. The caller must pair kind with a target
 * of the matching type, because a mismatch throws ClassCastException only when a reload happens.
 */
package com.fentedex.news.base

import android.view.View
import com.fentedex.news.football.activity.SelectTeamActivity
import com.fentedex.news.myfollow.MyFollowingFragment
import com.fentedex.news.search.fragment.BaseSearchFragment
import com.fentedex.news.widget.loadsir.callback.Callback
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback
import java.io.Serializable

class ReloadDispatchListener(
    val target: Any?,
    // Selects which screen's reload action runs.
    val kind: Int
) : Callback.OnReloadListener, Serializable {

    override fun onReload(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as BaseRefreshFragment
                // When loadService is null the whole block is skipped, so neither the loading
                // state nor loadData runs.
                fragment.loadService?.apply {
                    showCallback(LoadingCallback::class.java)
                    fragment.loadData()
                }
            }
            1 -> {
                val activity = target as SelectTeamActivity
                // Unlike the fragments, this kind calls loadTeams even without a null check on
                // loadService.
                activity.loadService.showCallback(LoadingCallback::class.java)
                activity.loadTeams()
            }
            2 -> {
                val fragment = target as MyFollowingFragment
                fragment.loadService?.apply {
                    showCallback(LoadingCallback::class.java)
                    fragment.loadData()
                }
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here, for example 3 or -1.
                val fragment = target as BaseSearchFragment<*>
                fragment.loadService?.apply {
                    showCallback(LoadingCallback::class.java)
                }
                // Retry runs even when loadService is null, unlike kinds 0 and 2.
                fragment.getViewModel().pagingResult.retry.invoke()
            }
        }
    }
}
