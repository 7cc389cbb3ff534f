/*
 * Handles the user ad result requested by FeedViewType.refresh on page type 8: an ad marked for
 * showing is stored on the presenter for addStableItem, passed to the list's empty-state callback,
 * and the list is redrawn; failures are ignored.
 */
package app.followlist

import com.fentedex.news.adapter.DataCallback
import com.fentedex.news.data.UserCenterAdData
import com.fentedex.news.football.fragment.NewsListFragment
import com.fentedex.news.fragment.ArticleListFragment
import com.fentedex.news.widget.loadsir.customcallback.PostListEmptyCallback

class AdRefreshCallback(@JvmField val presenter: FeedViewType) : DataCallback<UserCenterAdData> {

    override fun onFailure(throwable: Throwable) {
    }

    override fun onGetData(obj: UserCenterAdData?) {
        val data = obj
        var isShow = false
        if (data != null) {
            isShow = data.isShow
        }
        // Null data counts as not shown, and any ad stored earlier then stays on the presenter.
        if (isShow) {
            presenter.mUserAd = data
            val newsList: ArticleListFragment = FeedViewType.viewOf(presenter) as NewsListFragment
            val userAd = presenter.mUserAd
            newsList.loadService?.loadLayout?.getCallback(PostListEmptyCallback::class.java)?.let {
                if (it is PostListEmptyCallback) {
                    it.updateUserAd(userAd!!)
                }
            }
            presenter.notifyDataChange()
        }
    }
}
