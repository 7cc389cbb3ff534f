/*
 * Loads one news article for a detail screen and turns it into a list of NewsDetailItem entries
 * published through itemsLiveData. loadArticle tries local copies first (Config, then
 * OfflineStore). On a hit it records history, shows the article and fetches live counters;
 * otherwise it requests static content from the server, and NewsDetailObserver handles the result
 * with this ViewModel. Counter, recommendation and comment requests run asynchronously, and their
 * callbacks are given this ViewModel. refreshItems merges the single-slot items with topItems,
 * recommendItems and commentItems, then sorts them. articleId must be set before loadArticle, and
 * the disposable field is shared by the dynamic load, loadStaticContent and onCleared.
 */
package com.fentedex.news.newsdetail.push

import android.text.TextUtils
import androidx.concurrent.futures.RxSchedulingHelpers
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import offline.OfflineStore
import app.news.pushdetail.MatchPostResponseCallback
import app.news.pushdetail.CommentListCallback
import app.news.pushdetail.ItemSortComparator
import app.news.pushdetail.RecommendListCallback
import app.news.pushdetail.NewsDetailObserver
import com.fentedex.common.BaseApp
import com.fentedex.common.data.BaseResponse
import com.fentedex.common.data.CircleBaseResponse
import com.fentedex.common.network.ApiClient
import com.fentedex.common.report.ReportUtils
import com.fentedex.news.App
import com.fentedex.news.config.Config
import com.fentedex.news.data.Comment
import com.fentedex.news.data.DBManager
import com.fentedex.news.data.ListArticle
import com.fentedex.news.data.ListHistory
import com.fentedex.news.data.TopicVOBean
import com.fentedex.news.football.data.Match
import com.fentedex.news.network.ApiService
import com.fentedex.news.newsdetail.NewsDetailActivity
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.newsdetail.support.ArticleHolder
import app.newsdetail.support.NewsDetailInfo
import app.newsdetail.support.NewsDetailItem
import retrofit2.Call
import retrofit2.Callback
import app.util.TimeFormatter

class PushNewsDetailsViewModel : ViewModel() {
    val apiService = ApiClient.create(ApiService::class.java)

    /**
     * Rebuilt in place by refreshItems; the same list instance is handed to itemsLiveData each
     * time, so observers holding it see later changes through that reference.
     */
    val items = ArrayList<NewsDetailItem<*>?>()
    var headerItem: NewsDetailItem<*>? = null
    var articleItem: NewsDetailItem<ListArticle?>? = null
    var contentItem: NewsDetailItem<NewsDetailInfo?>? = null
    var sourceItem: NewsDetailItem<String?>? = null
    var infoItem: NewsDetailItem<ArticleHolder?>? = null
    var summaryItem: NewsDetailItem<ListArticle?>? = null
    var recommendCall: Call<BaseResponse<List<ListArticle>>>? = null
    var url: String? = null
    var articleId: String? = null
    var isLocal = false
    /**
     * Set only by loadStaticContent; it stays 0 when an article is shown from a local copy, and
     * that 0 is what a dynamic-load failure then reports.
     */
    var requestTime: Long = 0L

    /**
     * Subscription of the most recent dynamic-content request; loadStaticContent and onCleared
     * dispose it if it is still active.
     */
    var disposable: Disposable? = null

    /**
     * These three lists are appended to items by refreshItems in this order, before the final
     * sort; commentItems is capped at three there.
     */
    val topItems = ArrayList<NewsDetailItem<*>?>()
    val recommendItems = ArrayList<NewsDetailItem<*>?>()
    val relatedList = ArrayList<ListArticle>()
    val commentItems = ArrayList<NewsDetailItem<*>?>()

    val matchesLiveData = MutableLiveData<List<Match>>()
    val itemsLiveData = MutableLiveData<List<NewsDetailItem<*>?>?>()
    val relatedArticlesLiveData: MutableLiveData<List<ListArticle>> =
        MutableLiveData<List<ListArticle>>()
    val loadingLiveData = MutableLiveData(false)
    val articleLiveData = MutableLiveData<ListArticle?>()
    val updatedArticleLiveData = MutableLiveData<ListArticle?>()
    val stateLiveData = MutableLiveData(0)
    val errorLiveData = MutableLiveData<Boolean?>()
    val isNewLayout = true

    /**
     * Throws IllegalArgumentException when articleId is null or empty. A local article is used
     * only if both its id and body are non-empty; every other case, including isLocal false, goes
     * to loadStaticContent. loadingLiveData is reset to false first and set true only on the local
     * path.
     */
    fun loadArticle() {
        if (TextUtils.isEmpty(this.articleId)) {
            throw IllegalArgumentException("article id cannot null!")
        }
        loadingLiveData.setValue(false)
        if (this.isLocal) {
            stateLiveData.value = 1
            // Config is checked first; OfflineStore is consulted only when Config returns null.
            var article = Config.getArticle(articleId)
            if (article == null) {
                article = OfflineStore.load(articleId)
            }
            if (article != null && !TextUtils.isEmpty(article.id) && !TextUtils.isEmpty(
                    article.body
                )
            ) {
                insertToHistoryDb(article)
                showArticle(article)
                loadDynamicContent()
                loadingLiveData.setValue(true)
            } else {
                loadStaticContent()
            }
        } else {
            loadStaticContent()
        }
    }


    /**
     * To load dynamic content, such as comment number, view number
     * Loads from server
     */
    fun loadDynamicContent() {
        // onSubscribe stores this subscription in disposable so that a later static load or
        // onCleared can cancel it.
        RxSchedulingHelpers.ioToMain(apiService.getContentDynamic(articleId))
            .compose<BaseResponse<ListArticle>>(androidx.recyclerview.widget.ResponseCodeCheck())
            .subscribe(object : Observer<BaseResponse<ListArticle>> {
                override fun onComplete() {
                }

                // Errors are only reported; the article on screen keeps the counters it already
                // had.
                override fun onError(e: Throwable) {
                    NewsDetailActivity.reportNewsLoad(
                        requestTime,
                        articleId,
                        e,
                        false,
                        true
                    )
                }

                // Copies the live counters and topicId onto the same article object held by
                // articleLiveData rather than replacing it, then publishes that object through
                // updatedArticleLiveData. If no article has been shown yet, the response is
                // ignored.
                override fun onNext(response: BaseResponse<ListArticle>) {
                    val dynamicArticle = response.data
                    val article = articleLiveData.value
                    if (article != null && dynamicArticle != null) {
                        // A response with null data is dropped.
                        article.commentNum = dynamicArticle.commentNum
                        article.like = dynamicArticle.like
                        article.likeNum = dynamicArticle.likeNum
                        article.publisher = dynamicArticle.publisher
                        article.repostNum = dynamicArticle.repostNum
                        article.shareNum = dynamicArticle.shareNum
                        article.viewNum = dynamicArticle.viewNum
                        article.showViewNum = dynamicArticle.showViewNum
                        article.topicId = dynamicArticle.topicId
                        updatedArticleLiveData.postValue(article)
                        // Requests recommendations and comments with the topicId just received, so
                        // they load even when the article had no topicId at showArticle time.
                        loadRecommendations(article.topicId, article.isSummary)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }
            })
    }

    /**
     * Cancels any pending dynamic-content subscription first, so its result cannot update the
     * article once a new static load starts. The static response is then handled by
     * NewsDetailObserver with this ViewModel.
     */
    fun loadStaticContent() {
        stateLiveData.value = 1
        val disposable = disposable
        if (disposable != null) {
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
        requestTime = System.currentTimeMillis()
        RxSchedulingHelpers.ioToMain(apiService.getContentStatic(articleId))
            .compose<BaseResponse<ListArticle?>>(androidx.recyclerview.widget.ResponseCodeCheck())
            .subscribe(NewsDetailObserver(this, System.currentTimeMillis()))
    }

    /**
     * Fires up to four independent Retrofit calls whose callbacks receive this ViewModel. Summary
     * articles use the listen recommendation endpoint and others use the plain one. Both comment
     * requests are skipped when topicId is null. Each call enqueues fresh requests.
     */
    fun loadRecommendations(topicId: String?, isSummary: Boolean) {
        if (isSummary) {
            apiService.getRecommendListenArticles(null, articleId)
                .enqueue(RecommendListCallback(this) as Callback<BaseResponse<MutableList<ListArticle>>>)
        } else {
            apiService.getRecommendArticles(articleId)
                .enqueue(RecommendListCallback(this) as Callback<BaseResponse<MutableList<ListArticle>>>)
        }
        if (topicId != null) {
            apiService.getHotComments(topicId)
                .enqueue(CommentListCallback(this) as Callback<CircleBaseResponse<MutableList<Comment>>>)
        }

        // load all comments
        if (topicId != null) {
            apiService.getAllComments(topicId, null, null, "3")
                .enqueue(MatchPostResponseCallback(this, topicId, false))
        }
    }

    /**
     * Publishes the article, then fills the single-slot item fields that refreshItems reads. The
     * order of the adds here is not the final order: refreshItems rebuilds and sorts the list with
     * ItemSortComparator.
     */
    fun showArticle(article: ListArticle) {
        url = article.originUrl
        articleLiveData.value = article
        articleItem = NewsDetailItem<ListArticle?>().apply {
            type = 0
            data = article
        }
        val newsDetailInfo = NewsDetailInfo()
        newsDetailInfo.body = article.body
        newsDetailInfo.title = article.title
        val publisher = article.publisher
        newsDetailInfo.sourceName = publisher?.name
        newsDetailInfo.originUrl = article.originUrl
        newsDetailInfo.templateUrl = "https://www.news.example/android_asset/news_template/news_template.html"
        newsDetailInfo.logo = publisher?.logo
        newsDetailInfo.originalMode = article.originalMode
        newsDetailInfo.postTime = TimeFormatter.formatTimeAgoOrDate(article.postTime)
        contentItem = NewsDetailItem<NewsDetailInfo?>().apply {
            type = 1
            data = newsDetailInfo
        }

        // summary bar
        val specialCoverageVO = article.specialCoverageVO

        val topicVOBean: TopicVOBean? = article.topicVO
        val topicList = topicVOBean?.getTopicList()
        // The summary item is added when special coverage exists or the topic list has at least
        // one entry; an empty topic list on its own does not qualify.
        if (specialCoverageVO != null || (topicList != null && topicList.isNotEmpty())) {
            summaryItem = NewsDetailItem<ListArticle?>().apply {
                type = 4
                data = article
            }
            items.add(summaryItem)
        }
        // Because isNewLayout is always true, this reduces to an empty header logo URL and
        // originalMode not 1. For example, originalMode 0 with no logo URL adds the header, while
        // originalMode 1 never does.
        if (TextUtils.isEmpty(article.headerLogoUrl) && !(isNewLayout && article.originalMode == 1)) {
            headerItem = NewsDetailItem<Any?>().apply { type = 2 }
            items.add(headerItem)
        }
        // Only sourceType 1 gets a source item, and its data is the article id.
        if (article.sourceType == 1 && !(isNewLayout && article.originalMode == 1)) {
            sourceItem = NewsDetailItem<String?>().apply {
                type = 3
                data = article.getId()
            }
            items.add(sourceItem)
        }
        val holder = ArticleHolder()
        holder.article = article
        infoItem = NewsDetailItem<ArticleHolder?>().apply {
            type = 5
            data = holder
        }
        items.add(infoItem)
        val topicId = article.topicId
        // Skipped when topicId is null; loadDynamicContent calls loadRecommendations again once
        // the counters arrive.
        if (topicId != null) {
            loadRecommendations(topicId, article.isSummary)
        }
        refreshItems()
        val publisher2 = article.publisher
        if (publisher2 != null) {
            ReportUtils.reportEvent("news_detail_src", "publisher", publisher2.name)
        }
    }

    fun insertToHistoryDb(article: ListArticle) {
        // Runs on the IO dispatcher inside viewModelScope, so it is cancelled if the ViewModel is
        // cleared before it runs. Each call inserts a history entry stamped with the current time.
        viewModelScope.launch(Dispatchers.IO) {
            val DEFAULT_VALUE = App.DEFAULT_VALUE
            val historyDao =
                DBManager.getInstance(BaseApp.getAppContext()).historyDao()
            val history = ListHistory()
            history.setType(0)
            history.setHistoryId(article.id)
            history.setReadTime(System.currentTimeMillis())
            history.setArticle(article)
            historyDao.insert(history)
        }
    }

    /**
     * Clears items and rebuilds it from the non-null slot fields plus the three list fields, so
     * anything added to items directly elsewhere is dropped. It must run on the main thread
     * because it publishes with setValue.
     */
    fun refreshItems() {
        items.clear()
        if (headerItem != null) {
            items.add(headerItem)
        }
        if (articleItem != null) {
            items.add(articleItem)
        }
        if (contentItem != null) {
            items.add(contentItem)
        }
        if (sourceItem != null) {
            items.add(sourceItem)
        }
        if (summaryItem != null) {
            items.add(summaryItem)
        }
        if (infoItem != null) {
            items.add(infoItem)
        }
        items.addAll(topItems)
        items.addAll(recommendItems)
        // With no recommendations and no comments, a type 9 item is added instead. Up to three
        // comments are added as they are. With five comments, for example, only the first three
        // are added, followed by a type 111 item carrying the current article. A type 200 item
        // always closes the list before sorting.
        if (recommendItems.size + commentItems.size == 0) {
            val item = NewsDetailItem<Int?>().apply { type = 9 }
            items.add(item)
        } else if (commentItems.size <= 3) {
            items.addAll(commentItems)
        } else {
            items.addAll(commentItems.subList(0, 3))
            val item = NewsDetailItem<ListArticle?>().apply {
                type = 111
                data = articleLiveData.value
            }
            items.add(item)
        }
        val bottomDiv = NewsDetailItem<Int?>().apply { type = 200 }
        items.add(bottomDiv)
        items.sortWith(ItemSortComparator())
        itemsLiveData.value = items
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the stored dynamic-content subscription if it is still active; the Retrofit
        // calls enqueued by loadRecommendations are not tracked here.
        disposable?.let {  if (!it.isDisposed) {
            it.dispose()
        }
        }
    }

    class Factory : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a PushNewsDetailsViewModel, so this factory must
         * only be asked for that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PushNewsDetailsViewModel() as T
        }
    }
}
