/*
 * Loads video-mix articles for one of three channel types through ApiService. It splits each
 * response into ListArticle items, processes and filters them, and hands them to the callback as
 * one list. After each success, cursor becomes the last article's id, or "first" when the list is
 * empty. getCachedArticles returns an empty list, and the headline and recommend requests do
 * nothing.
 */
package app.video.data

import android.annotation.SuppressLint
import androidx.recyclerview.widget.ResponseCodeCheck
import com.fentedex.common.network.ApiClient
import com.fentedex.news.adapter.NewsListDataSource
import com.fentedex.news.adapter.DataCallback
import com.fentedex.news.adapter.holder.ArticleAdIdConsumer
import com.fentedex.news.adapter.holder.ArticleTypeProcessor
import com.fentedex.news.data.BaseData
import com.fentedex.news.data.HeadlineBean
import com.fentedex.news.data.ListArticle
import com.fentedex.news.network.ApiService
import app.crash.report.ArticleListTransformer

/**
 * 视频混排接口数据源
 */
class VideoMixDataSource(
    private val articleId: String,
    private val channelType: Int,
    private val excludeArticle: ListArticle?,
) : NewsListDataSource {

    /**
     * "first" marks the start of the list. Only the author channel sends the cursor to the server.
     */
    private var cursor: String = "first"

    override fun getCachedArticles(): List<ListArticle> = listOf()

    @SuppressLint("CheckResult")
    override fun getData(refresh: Boolean, callback: DataCallback<List<BaseData>>?) {
        if (refresh) cursor = "first"
        ApiClient.create(ApiService::class.java).run {
            val observable = when (channelType) {
                0 -> indexVideosChannelMix(articleId.substring(6))
                1 -> relatedVideosMix(articleId)
                // The first page requests 50 items and later pages request 10.
                2 -> authorVideosMix(articleId, cursor, if (cursor == "first") 50 else 10)
                else -> null
            }

            // An unsupported channelType reports IllegalArgumentException without making a
            // request.
            if (observable == null) {
                callback!!.onFailure(IllegalArgumentException())
                return@run
            }

            // toList gathers the whole page, so the callback gets either one list or one failure.
            observable
                .compose(ResponseCodeCheck())
                .flatMap { ResponseItemsMapper(it).cast(ListArticle::class.java) }
                .map(ArticleTypeProcessor(articleId))
                .filter {
                    // When excludeArticle is null, this drops only items whose id is null.
                    it.id != excludeArticle?.id
                }
                .doOnNext(ArticleAdIdConsumer())
                .compose(ArticleListTransformer())
                .toList()
                .subscribe(
                    { list ->
                        cursor = (list.lastOrNull() as ListArticle?)?.id ?: "first"
                        @Suppress("UNCHECKED_CAST")
                        callback?.onGetData(list as List<BaseData>)
                    },
                    { ErrorCallbackAdapter(callback)(it) }
                )
        }
    }

    override fun getHeadlineList(
        channel: String?,
        lan: Int,
        id: String?,
        callback: DataCallback<HeadlineBean>?
    ) {
    }

    override fun getRecommendArticleList(channel: String?, callback: DataCallback<List<ListArticle>>?) {
    }
}
