/*
 * Drives a news-list screen backed by VideoMixDataSource and, for type 1, headed by a single
 * ListArticle. For type 1, refresh either shows the held article at once and refetches it, or
 * fetches it first and only then starts paging. Other types use the base refresh. Load-more
 * outcomes become a one-shot TitleData placeholder that addCommonItem inserts on the next list
 * build, and every request disposable is released by onDestroy.
 */
package com.fentedex.news.video.presenter

import androidx.recyclerview.widget.ResponseCodeCheck

import app.video.data.VideoMixDataSource

import com.fentedex.common.network.ApiClient
import com.fentedex.common.utils.RxExecutors
import com.fentedex.news.adapter.AdapterHost
import com.fentedex.news.adapter.NewsListDataSource
import com.fentedex.news.adapter.BaseNewsListPresenter
import com.fentedex.news.adapter.LoadMoreView
import com.fentedex.news.adapter.holder.ArticleTypeProcessor
import com.fentedex.news.adapter.holder.TitleData
import com.fentedex.news.data.BaseData
import com.fentedex.news.data.ListArticle
import com.fentedex.news.network.ApiService

import io.reactivex.disposables.CompositeDisposable

class MicroBlogVideoListPresenter constructor(
    view: AdapterHost,
    private val id: String,
    var article: ListArticle?,
    val type: Int
) : BaseNewsListPresenter<NewsListDataSource>(
    view, VideoMixDataSource(id, type, article), id
) {
    private val compositeDisposable = CompositeDisposable()
    /**
     * Set to an "empty" or "err" TitleData by the load-more callbacks, and cleared by
     * addCommonItem once it has been added.
     */
    var loading: TitleData? = null

    override fun addStableItem(listArticles: ArrayList<BaseData>?) {}

    /**
     * Pins the article at index 0 unless an equal item is already present; onUpdateLoaded relies
     * on that position.
     */
    override fun addMoveItem(listArticles: ArrayList<BaseData>) {
        if (article != null && !listArticles.contains(article!!)) {
            listArticles.add(0, article!!)
        }
    }

    /**
     * While a placeholder is pending, the base common items are skipped for that build; the
     * following build falls back to super.
     */
    override fun addCommonItem(listArticles: MutableList<BaseData>?) {
        if (loading != null) {
            listArticles!!.add(loading!!)
            loading = null
        } else {
            super.addCommonItem(listArticles)
        }
    }

    /**
     * Types 0, 1 and 2 each map to a refer string; any other type yields an empty string.
     */
    override fun getRefer(): String {
        return if (type == 0) {
            "video_tab_list"
        } else if (type == 1) {
            "video_listA"
        } else if (type == 2) {
            "video_author_list"
        } else {
            ""
        }
    }

    override fun showHeadline(): Boolean =  false

    private fun getDetail(id: String) {
        ApiClient.create(ApiService::class.java).getVideoMix(id)
            .compose(ResponseCodeCheck())
            .map { it.data }
            .map(ArticleTypeProcessor())
            .compose(RxExecutors.observableToMain())
            .subscribe(this::onDetailLoaded, this::onDetailFailed)
            .let(compositeDisposable::add)
    }

    /**
     * The argument only gates the call: a null article returns at once, and the request itself
     * uses the presenter's id.
     */
    private fun updateDetails(article: ListArticle?) {
        article ?: return
        ApiClient.create(ApiService::class.java).getVideoMix(id)
            .compose(ResponseCodeCheck())
            .map { it.data }
            .map(ArticleTypeProcessor())
            .compose(RxExecutors.observableToMain())
            .subscribe(this::onUpdateLoaded, this::onUpdateFailed)
            .let(compositeDisposable::add)
    }

    private fun onUpdateLoaded(article: ListArticle?) {
        this.article = article
        // The "update" payload asks the adapter for a partial rebind of position 0, where
        // addMoveItem placed the article.
        adapter.notifyItemChanged(0, "update")
    }

    /**
     * Errors are dropped, so the article already shown stays in place.
     */
    private fun onUpdateFailed(throwable: Throwable?) {

    }

    /**
     * Content is shown and the list is rebuilt with the new article before the first page is
     * requested.
     */
    private fun onDetailLoaded(article: ListArticle?) {
        this.article = article
        view.showContent()
        notifyDataChange()
        firstLoadData()
    }

    private fun onDetailFailed(printStackTrace: Throwable?) {
        view.showError()
    }

    override fun refresh() {
        if (type == 1) {
            if (article != null) {
                view.showContent()
                notifyDataChange()
                updateDetails(article)
                firstLoadData()
            } else {
                getDetail(id)
            }
        } else {
            super.refresh()
        }
    }

    /**
     * Paging state reaches the list only through the loading placeholder; hide, showLoading and
     * the city hint do nothing.
     */
    private fun firstLoadData() {
        loadMore(object : LoadMoreView {
            override fun hide() {}

            override fun showChangeCityHint() {
            }

            override fun showEmpty(position: Int) {
                loading = TitleData().also { it.title = "empty" }
                notifyDataChange()
            }

            override fun showErr(position: Int) {
                loading = TitleData().also { it.title = "err" }
                notifyDataChange()
            }

            // A Wi-Fi error gets the same "err" placeholder as any other failure.
            override fun showWifiError() {
                loading = TitleData().also { it.title = "err" }
                notifyDataChange()
            }

            override fun showLoading() {
            }
        })
    }

    fun onDestroy() {
        // Disposing cancels pending detail and update requests, so their success and error
        // callbacks are no longer invoked.
        if (compositeDisposable != null && !compositeDisposable.isDisposed())
            compositeDisposable.dispose()
    }

    companion object {
        /**
         * Each helper passes a value of one of this class's streams to the step that the stream's
         * dispatch class carries, and returns that step's result.
         */
        @Suppress("UNCHECKED_CAST")
        private fun pass(value: Any?, step: Any): Any? = (step as (Any?) -> Any?)(value)

        @JvmStatic
        fun applyMapper(value: Any?, step: Any): Any? = pass(value, step)

        @JvmStatic
        fun acceptResult(value: Any?, step: Any) {
            pass(value, step)
        }

        @JvmStatic
        fun handleResult(value: Any?, step: Any) {
            pass(value, step)
        }

        /**
         * Shares its name with the private instance callback but only forwards value to step.
         */
        @JvmStatic
        fun onUpdateLoaded(value: Any?, step: Any) {
            pass(value, step)
        }
    }
}
