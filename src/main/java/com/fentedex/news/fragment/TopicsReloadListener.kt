/*
 * Retry handler for load-status pages: type 0 shows loading and reloads the followed-topics
 * fragment, and any other type reloads a podcast author list.
 */
package com.fentedex.news.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.fentedex.news.listening.activity.PodcastAuthorActivity
import com.fentedex.news.listening.fragment.PodcastAuthorListFragment
import com.fentedex.news.widget.loadsir.callback.Callback
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback
import java.io.Serializable

class TopicsReloadListener(val fragment: Fragment, val type: Int): Callback.OnReloadListener, Serializable {
    override fun onReload(v: View?) {
        when(type){
            0 -> {
                // A fragment that does not match the type throws ClassCastException here.
                val topicsFragment = fragment as FollowTopicsFragment
                topicsFragment.loadService?.showCallback(LoadingCallback::class.java)
                topicsFragment.loadData()
            }
            else -> {
                val authorListFragment = fragment as PodcastAuthorListFragment
                // For author lists, nothing happens when loadService is null; the load is skipped
                // entirely.
                authorListFragment.loadService?.let {
                    it.showCallback(LoadingCallback::class.java)
                    // When hosted in PodcastAuthorActivity, the author info is refreshed before
                    // the list reload starts.
                    if (authorListFragment.activity is PodcastAuthorActivity) {
                        (authorListFragment.activity as PodcastAuthorActivity).refreshAuthorInfo()
                    }
                    authorListFragment.loadData()
                }
            }
        }
    }
}
