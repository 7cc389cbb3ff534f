/*
 * Adapts a RecyclerView for AutoLoopTask. Positions are kept in the shared BannerManager, and
 * getItemId returns a fixed 3000 ms step delay. Position 0 jumps there at once instead of smooth
 * scrolling, so the wrap does not animate back across every item.
 */
package com.fentedex.news.newsdetail

import androidx.recyclerview.widget.RecyclerView

class RecyclerBannerView (private val recyclerView: RecyclerView, private val manager: BannerManager) : NewsDetailHost {

    private val intervalMillis:Long = 3000;

    override fun setCurrentPosition(pos: Int) {
        manager.currentPosition = pos;
        if (pos == 0) {
            recyclerView.scrollToPosition(pos)
        } else {
            recyclerView.smoothScrollToPosition(pos)
        }
    }

    override fun getAutoLoopTask(): BannerManager.AutoLoopTask = manager.loopTask

    override fun getRecyclerView(): RecyclerView = recyclerView

    override fun getItemId(): Long = intervalMillis

    override fun getItemCount(): Int = recyclerView.adapter?.itemCount ?: 0;

    override fun getItemPosition(): Int = manager.currentPosition;
}
