/*
 * Wraps the follow recommendation result from FeedViewType.refresh in one ListArticle with show
 * style 900, which is created on first use and reused afterwards, so addMoveItem can place it in
 * the feed; the list is then redrawn.
 */
package app.followlist

import com.fentedex.common.BaseApp
import com.fentedex.news.adapter.DataCallback
import com.fentedex.news.adapter.holder.FollowRecommendListData
import com.fentedex.news.data.BaseData
import com.fentedex.news.data.ListArticle
import com.galviza.news.more.ke.R

class RecommendCallback(@JvmField val presenter: FeedViewType) : DataCallback<FollowRecommendListData> {

    override fun onFailure(throwable: Throwable) {
    }

    override fun onGetData(obj: FollowRecommendListData?) {
        val data = obj
        if (presenter.recommendArticle == null) {
            val article = ListArticle()
            presenter.recommendArticle = article
            article.showStyle = 900
        }
        
        // Null data is stored as well, which makes addMoveItem leave the block out.
        presenter.recommendArticle!!.recommendListData = data
        val recommendData: BaseData = presenter.recommendArticle!!
        recommendData.subTitle = BaseApp.getAppContext().resources.getString(R.string.post_history)
        presenter.notifyDataChange()
    }
}
