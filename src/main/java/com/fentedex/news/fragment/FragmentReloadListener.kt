/*
 * Retry handler for load-status pages that picks its fragment by type: 0 reloads recommendation
 * tabs, 1 reloads messages, and any other type reloads tribes.
 */
package com.fentedex.news.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.fentedex.common.account.AccountManager
import com.fentedex.news.tribe.MyTribesFragment
import com.fentedex.news.widget.loadsir.callback.Callback
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback
import java.io.Serializable

class FragmentReloadListener(val fragment: Fragment, val type: Int): Callback.OnReloadListener, Serializable {
    override fun onReload(v: View?) {
        when(type){
            0 -> {
                // The fragment must match the type; a mismatch throws ClassCastException.
                val recommendFragment = fragment as FollowRecommendFragment
                recommendFragment.loadService?.showCallback(LoadingCallback::class.java)
                recommendFragment.loadTabs()
            }
            1 -> {
                val messageFragment = fragment as MessageFragment
                messageFragment.loadService?.showCallback(LoadingCallback::class.java)
                messageFragment.loadData()
                // Follow labels are loaded as well only when getAccount returns null.
                if (AccountManager.getInstance().getAccount() == null) {
                    messageFragment.loadFollowLabels()
                }
            }
            else -> {
                val tribesFragment = fragment as MyTribesFragment
                // Unlike the other branches, tribes reload only when loadService exists; with a
                // null loadService nothing happens.
                tribesFragment.loadService?.let {
                    it.showCallback(LoadingCallback::class.java)
                    tribesFragment.loadData()
                }
            }
        }
    }
}
