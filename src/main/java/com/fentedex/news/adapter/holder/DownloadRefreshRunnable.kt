/*
 * Main-thread step of the download list refresh, queued by DownloadSortRunnable. Type 0 installs
 * an already-trimmed record list into the adapter and shows or hides the inner container. Any
 * other type wires the live task state for one url into an Observer such as AdapterChangeObserver.
 */
package com.fentedex.news.adapter.holder

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.fentedex.common.BaseApp
import download.DownloadManager
import app.download.model.DownloadRecord
import app.download.ui.FunctionObserver
import app.download.ui.TaskLiveDataLambda
import java.io.Serializable

class DownloadRefreshRunnable(
    @JvmField val data: Serializable,
    @JvmField val context: Any,
    @JvmField val extra: Any,
    @JvmField val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val items = data as ArrayList<DownloadRecord>
                val holder = context as TaltaDexMeViewHolder
                val adapter = extra as TaltaDexMeViewHolder.TaltaDexAdapter

                if(items.size==0){
                    // An empty list hides clInner and any other size shows it. The let runs only
                    // when binding and clInner are present, so a missing binding leaves visibility
                    // unchanged.
                    holder.binding?.clInner?.visibility?.let { holder.binding?.clInner?.visibility = View.GONE }
                }else{
                    holder.binding?.clInner?.visibility?.let { holder.binding?.clInner?.visibility = View.VISIBLE }
                }

                // The whole list is replaced, so every row is redrawn rather than single items.
                adapter.updateData(items)
                adapter.notifyDataSetChanged()
            }
            else->{
                val url: String = data as String
                val owner = context as LifecycleOwner
                val extra = extra as Observer<Any>
                // A fresh LiveData per call acts as a relay: extra observes it, and the DAO's
                // LiveData for the url is observed through a FunctionObserver wrapping
                // TaskLiveDataLambda with that relay. Both observers are tied to owner, so
                // LiveData drops them once the owner is destroyed.
                MutableLiveData<DownloadRecord>().let {
                    it.observe(owner, extra)
                    DownloadManager.getInstance(BaseApp.getAppContext()).taskDao.observeByUrl(url)
                        .observe(owner, FunctionObserver(TaskLiveDataLambda(url, it)))
                }
            }
        }
    }
}
