/*
 * RxJava observer for loading the article identified by viewModel.articleId. onSubscribe stores
 * the Disposable on the view model. onNext reports the load and validates the article. A valid
 * article is shown, its football match start times are formatted, it is saved to history, and
 * dynamic content loading then starts. onError falls back to a preloaded or cached article. Only
 * when that fallback lacks an id or a body does it report the error and set state 3.
 */
package app.news.pushdetail

import android.text.TextUtils
import app.push2.ArticleLoader
import app.util.DisplayFormatter
import com.fentedex.common.data.BaseResponse
import com.fentedex.news.config.Config
import com.fentedex.news.data.ListArticle
import com.fentedex.news.football.data.Match
import com.fentedex.news.newsdetail.NewsDetailActivity
import com.fentedex.news.newsdetail.push.PushNewsDetailsViewModel
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class NewsDetailObserver(
    val viewModel: PushNewsDetailsViewModel,
    val start: Long
) : Observer<BaseResponse<ListArticle?>> {

    override fun onSubscribe(d: Disposable) {
        viewModel.disposable = d
    }

    override fun onNext(response: BaseResponse<ListArticle?>) {
        // The load is reported as successful before the article is checked, so an invalid article
        // is still reported here.
        NewsDetailActivity.reportNewsLoad(
            start,
            viewModel.articleId,
            null,
            true,
            true
        )
        viewModel.loadingLiveData.value = true
        val article: ListArticle? = response.data
        // && binds tighter than ||. The article is rejected when it is null, has an empty id, or
        // has originalMode 0 with an empty body. Any other originalMode accepts an empty body.
        if (article == null || TextUtils.isEmpty(article.id) || article.originalMode == 0 && TextUtils.isEmpty(
                article.body
            )
        ) {
            viewModel.stateLiveData.value = 2
        } else {
            viewModel.showArticle(article)
            val matches: List<Match>? = article.footballMatches
            if (matches != null) {
                val displayList: MutableList<Match> = ArrayList(matches.size)
                for (match in matches) {
                    val startTime = match.startTime
                    // Matches are changed in place, so the article's own Match objects also get
                    // startTimestr.
                    match.startTimestr = DisplayFormatter.formatRelativeDate(startTime.toLong(), false)
                    displayList.add(match)
                }
                viewModel.matchesLiveData.value = displayList
            }
            viewModel.insertToHistoryDb(article)
            // Runs only after the article has been shown and saved.
            viewModel.loadDynamicContent()
        }
    }

    override fun onError(e: Throwable) {
        val articleFromPreLoadSet = Config.findPreLoadArticle(viewModel.articleId)
        // 如果获取失败，从pre load缓存里面去取一遍
        val cache = articleFromPreLoadSet ?: ArticleLoader.readCachedArticle(viewModel.articleId)

        // Unlike onNext, this fallback requires a non-empty body whatever originalMode is.
        if (cache != null && !TextUtils.isEmpty(cache.id) && !TextUtils.isEmpty(cache.body)) {
            viewModel.insertToHistoryDb(cache)
            viewModel.showArticle(cache)
            // A successful fallback neither reports the load nor changes stateLiveData.
            viewModel.loadingLiveData.value = true
        } else {
            NewsDetailActivity.reportNewsLoad(start, viewModel.articleId, e, false, true)
            viewModel.loadingLiveData.value = true
            viewModel.stateLiveData.value = 3
        }
    }

    override fun onComplete() {
    }

}
