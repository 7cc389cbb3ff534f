/*
 * Drives an auto-advancing banner on a RecyclerView. setAutoLoop wraps the list in a
 * RecyclerBannerView, registers an AutoLoopScrollListener and starts an AutoLoopTask. The task and
 * the listener share currentPosition: each run of the task moves it forward by one, and a manual
 * scroll that settles resets it to the first fully visible item. setAutoLoop must run before
 * loopTask is read.
 */
package com.fentedex.news.newsdetail

import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

class BannerManager {

    var currentPosition: Int = 0
    private lateinit var bannerView: NewsDetailHost
    lateinit var loopTask: AutoLoopTask

    /** Starts advancing the list's items one by one, in step with manual swipes. */
    fun setAutoLoop(recyclerView: RecyclerView) {
        bannerView = RecyclerBannerView(recyclerView, this)
        recyclerView.addOnScrollListener(AutoLoopScrollListener(this))
        loopTask = AutoLoopTask(bannerView)
        loopTask.start()
    }

    class AutoLoopTask(bannerView: NewsDetailHost) : Runnable {
        val referView: WeakReference<NewsDetailHost>

        init {
            referView = WeakReference(bannerView)
        }

        override fun run() {
            val view = referView.get()
            if (view != null) {
                val recyclerView = view.getRecyclerView()
                val itemCount = view.getItemCount()
                if (itemCount == 0) return
                // this will keep moving the recyclerview continously
                val pos = (view.getItemPosition() + 1) % itemCount
                view.setCurrentPosition(pos)
                recyclerView.postDelayed(view.getAutoLoopTask(), view.getItemId())
            }
        }

        fun start() {
            val view = referView.get()
            view?.getRecyclerView()?.postDelayed(this, referView.get()?.getItemId() ?: 2000L)
        }
    }
}
