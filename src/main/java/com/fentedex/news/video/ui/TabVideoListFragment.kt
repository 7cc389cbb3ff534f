/*
 * Video list for one channel tab, refreshed by channelId. It pauses the shared player when the tab
 * stops being visible. It also reports how long the tab was visible.
 */
package com.fentedex.news.video.ui

import android.text.TextUtils
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import video.playback.PlayerManager

class TabVideoListFragment : BaseVideoListFragment() {

    private var visibleStartTime: Long = 0

    override fun loadData() {
        // Throws if channelId is null.
        mPresenter.refresh(channelId!!)
    }

    override fun setupList() {
        refreshLayout?.setEnableRefresh(true)

        // Disables the adapter's more flag and uses item type 3.
        adapter?.hasMore = false
        adapter?.itemType = 3
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Pauses on the legacy visibility hint as well as in onVisibleToUserChanged.
        if (!isVisibleToUser) {
            PlayerManager.instance?.pause()
        }
    }

    override fun onVisibleToUserChanged(visible: Boolean) {
        super.onVisibleToUserChanged(visible)
        // Without a channel, no timing is done and the player is not paused here.
        if (TextUtils.isEmpty(channelId)) {
            return
        }

        if (visible) {
            visibleStartTime = System.currentTimeMillis()
        } else {
            PlayerManager.instance?.pause()
            // Reports e.g. shown at 5000 ms and hidden at 65000 ms as 60000; resetting to 0 stops
            // a second hide from reporting again.
            if (visibleStartTime > 0) {
                Report.Builder().apply {
                    type = "03"
                    page = "video_tab_list"
                    this.channelId = this@TabVideoListFragment.channelId
                    duration = System.currentTimeMillis() - visibleStartTime
                }.build().also {
                    ReportUtils.send(it)
                }
                visibleStartTime = 0
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Only delegates to the base class.
        super.onHiddenChanged(hidden)
    }

}
