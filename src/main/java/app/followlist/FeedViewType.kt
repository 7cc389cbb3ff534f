/*
 * Presents a feed of articles whose behaviour depends on a numeric page type. It shapes each list
 * build by adding a recommendation block, a profile item and a user ad, and it reacts to newly
 * posted articles. On the personal page (type 8), refresh fetches recommendations and ads through
 * RecommendCallback and AdRefreshCallback, which store their results here and redraw.
 */
package app.followlist

import android.text.TextUtils
import com.fentedex.common.account.AccountManager
import com.fentedex.news.adapter.AdapterHost
import com.fentedex.news.adapter.ArticleClickView
import com.fentedex.news.adapter.BaseNewsListPresenter
import com.fentedex.news.data.BaseData
import com.fentedex.news.data.TaltaDexMeModel
import com.fentedex.news.data.HashTag
import com.fentedex.news.data.ListArticle
import com.fentedex.news.data.UserCenterAdData
import com.fentedex.news.football.model.NewsAdapterModel
import java.util.Random

class FeedViewType : BaseNewsListPresenter<NewsAdapterModel>, ArticleClickView {
    companion object {
        @JvmStatic
        fun viewOf(presenter: FeedViewType): AdapterHost = presenter.view
    }

    @JvmField var recommendArticle: ListArticle? = null
    @JvmField var mUserAd: UserCenterAdData? = null
    @JvmField val taltaDexItem = TaltaDexMeModel()
    /**
     * Set by every constructor and 0 for the three-argument form; types 4, 8, 9 and 10 change
     * behaviour below, and getRefer maps each type to a label.
     */
    @JvmField val pageType: Int
    @JvmField var followId: String? = null

    /** Whether the page belongs to the signed-in user. */
    @JvmField var isOwnPage = false
    /**
     * Forwarded to getFollowRecommendList; only the four-argument constructor sets it.
     */
    @JvmField var from = false

    constructor(view: AdapterHost, followId: String, type: Int):
        super(view, NewsAdapterModel(followId, type), followId) {
        pageType = type
        this.followId = followId
        // TextUtils.equals also counts two nulls as equal.
        isOwnPage = TextUtils.equals(AccountManager.getInstance().userId, followId)
    }

    constructor(view: AdapterHost, followId: String, type: Int, from: Boolean):
        super(view, NewsAdapterModel(followId, type), followId) {
        pageType = type
        this.followId = followId
        isOwnPage = TextUtils.equals(AccountManager.getInstance().userId, followId)
        this.from = from
    }

    /**
     * A null view or tag makes the !! throw; in this form followId stays null and isOwnPage stays
     * false.
     */
    constructor(view: AdapterHost?, id: String?, tag: String?, type: Int):
        super(view!!, NewsAdapterModel(id, tag, type), tag!!) {
        pageType = type
    }

    constructor(view: AdapterHost?, id: String?, tag: String?): super(view!!, NewsAdapterModel(id, tag), "") {
        pageType = 0
    }

    override fun addMoveItem(listArticles: ArrayList<BaseData>) {
        super.addMoveItem(listArticles)
        // The block is added only when it holds a non-empty recommendation list and is not already
        // in the list.
        if (recommendArticle != null && recommendArticle!!.recommendListData != null
            && recommendArticle!!.recommendListData.size != 0 && !listArticles.contains(recommendArticle!!)) {
            val size = listArticles.size
            if (size > 0) {
                // Short lists get the recommendation at the end, longer ones at a random position from 4 on.
                val index = if (size < 5) size else Random().nextInt(Math.min(size + 1, 10) + 1 - 5) + 4
                if (index <= size) {
                    listArticles.add(index, recommendArticle!!)
                }
            }
        }
    }

    override fun addStableItem(newDatas: ArrayList<BaseData>) {
        super.addStableItem(newDatas)
        if (isOwnPage) {
            newDatas.add(0, taltaDexItem)
        }
        // Inserted at 0 after the profile item, so the ad comes first and the profile item second.
        val userAd = mUserAd
        if (userAd != null && userAd.isShow) {
            newDatas.add(0, userAd)
        }
    }

    override fun onArticlePosted(listArticle: ListArticle) {
        if (pageType == 4) {
            val hashTag: List<HashTag>? = listArticle.hashTag
            // Type 4 shows an article only when one of its hashtags has the followed id; no
            // duplicate check is made here.
            if (hashTag != null && hashTag.any { it.id == followId }) {
                listArticles.add(0, listArticle)
                notifyDataChange()
                view.scrollToTop()
            }
        }
        if ((pageType == 8 || pageType == 10) && !listArticles.contains(listArticle)) {
            listArticles.add(0, listArticle)
            notifyDataChange()
            view.showContent()
            view.scrollToTop()
        }
    }

    override fun isLoadMoreEnable(): Boolean {
        return if (pageType == 9) false else super.isLoadMoreEnable()
    }

    override fun refresh() {
        isFirst = true
        super.refresh()
        if (pageType == 8) {
            // Recommendations are fetched only while the list is empty, but the ad is fetched on
            // every type-8 refresh.
            if (getDatas().size == 0) {
                model!!.getFollowRecommendList(RecommendCallback(this), from)
            }
            model!!.getAdData("user", isOwnPage, AdRefreshCallback(this))
        }
    }

    override fun getRefer(): String {
        return when (pageType) {
            3 -> "follow_page_hot"
            4 -> "follow_page_latest"
            5 -> "special_topic_readmore"
            8 -> "me_page"
            9 -> "tribe_page_hot"
            10 -> "tribe_page_latest"
            11 -> "location_page"
            else -> "follow_page"
        }
    }

    override fun onOpenNewsDetails(article: ListArticle) {
    }

    override fun showHeadline(): Boolean {
        return false
    }

    override fun updatePlayerPlayList(newList: List<ListArticle>, isRefresh: Boolean) {
    }
}
