/*
 * Whenever the refresh layout asks to load more, the push detail bottom sheet is hidden instead.
 */
package app.news.pushdetail

import app.refresh.OnLoadMoreListener
import com.fentedex.news.newsdetail.push.PushNewsDetailActivity
import refresh.RefreshLayout

class PushRefreshListener(private val activity: PushNewsDetailActivity) : OnLoadMoreListener {

    override fun onLoadMore(it: RefreshLayout) {
        activity.hideBottomSheet()
    }

}
