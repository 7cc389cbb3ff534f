package com.fentedex.news.newsdetail

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the manager's position in step with manual swipes, so the next automatic step continues
 * from what the user left visible.
 */
class AutoLoopScrollListener(private val manager: BannerManager) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // this will handle when you manually scroll recyclerView
        // it records the first fully visible item position once scrolling is idle
        if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.layoutManager is LinearLayoutManager) {
            val layoutManager = recyclerView.layoutManager
            // This is -1 (NO_POSITION) when no item is fully visible. It is stored as is, and the
            // next automatic step computes (-1 + 1) % n = 0.
            val firstCompletelyVisibleItemPosition = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            manager.currentPosition = firstCompletelyVisibleItemPosition
        }
    }

}
