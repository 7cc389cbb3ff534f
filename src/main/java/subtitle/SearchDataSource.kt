/*
 * Loads search results for one query as a flat list of BaseData through the NewsListDataSource
 * interface. getData branches on searchType: 2 fetches a combined response and expands it into
 * sections, while 0 and 1 fetch one page of posts or news and advance a page counter. On both
 * paths a response is rejected unless bizCode is 10000, items are collected with toList, and the
 * result or the error reaches the DataCallback. The other interface methods return nothing.
 */
package subtitle

import android.annotation.SuppressLint
import androidx.concurrent.futures.RxSchedulingHelpers
import app.download.ui.ConsumerAction
import com.fentedex.common.BaseApp
import com.fentedex.common.data.BaseResponse
import com.fentedex.common.network.ApiClient
import com.fentedex.common.utils.RxExecutors
import com.fentedex.news.adapter.NewsListDataSource
import com.fentedex.news.adapter.DataCallback
import com.fentedex.news.adapter.holder.ArticleTypeProcessor
import com.fentedex.news.data.BaseData
import com.fentedex.news.data.HeadlineBean
import com.fentedex.news.data.ListArticle
import com.fentedex.news.football.activity.ConsumerHandler
import com.fentedex.news.football.activity.FollowActionHandler
import com.fentedex.news.football.activity.IndexedConsumer
import com.fentedex.news.football.activity.MapLambdaHandler
import com.fentedex.news.fragment.CallbackConsumer
import com.fentedex.news.fragment.DispatchingFunction
import com.fentedex.news.fragment.MultiStepHandler
import com.fentedex.news.search.data.SearchAll
import com.fentedex.news.search.data.SearchPeople
import com.fentedex.news.search.data.SearchSeeAll
import com.fentedex.news.search.data.SearchTopic
import com.fentedex.news.search.data.SearchTribe
import com.fentedex.news.search.net.SearchApiService
import com.galviza.news.more.ke.R
import io.reactivex.Observable
import io.reactivex.internal.observers.ConsumerSingleObserver
import app.dorrinor.FunctionConsumer

/**
 * searchType selects the endpoint: 0 for posts, 1 for news and 2 for the combined search. Any
 * other value makes getData return without calling back.
 */
class SearchDataSource(
    id: String,
    private val searchType: Int
) : NewsListDataSource {
    private val searchId: String = id
    /**
     * Next page to request for types 0 and 1. It starts at 1, is reset by a refresh and moves
     * forward only after a non-empty page.
     */
    private var pageIndex = 1

    /**
     * @param refresh     是否是刷新
     */
    @SuppressLint("CheckResult")
    override fun getData(refresh: Boolean, dataCallback: DataCallback<List<BaseData>>) {
        // type 2 searches all categories at once, each followed by a "see all" entry
        if (searchType == 2) {
            // The combined request passes 0 as its second argument and neither reads nor changes
            // pageIndex.
            val allRequest = ApiClient.createService(SearchApiService::class.java).all(searchId, 0)
            RxExecutors.EXECUTOR
            // Throwing inside doOnNext turns a non-10000 bizCode into onError, so the response
            // reaches failureConsumer instead of the mapping below.
            val single =
                RxSchedulingHelpers.ioToMain(allRequest).doOnNext(DispatchingFunction(1) { listBaseResponse: Any? ->
                    if ((listBaseResponse as BaseResponse<*>).bizCode != 10000) {
                        throw RuntimeException("code err")
                    }
                })
                    .map(MapLambdaHandler(1) { listBaseResponse: Any -> (listBaseResponse as BaseResponse<*>).data as SearchAll })
                    .flatMap(
                        InvokeFunction {
                            // Builds one stream from the five sections in a fixed order: posts,
                            // people, news, topics, tribes. Each section is followed by a
                            // SearchSeeAll entry only when it had items. For example, posts [a,
                            // b], people null, news empty, topics [t] and tribes null yield a, b,
                            // SearchSeeAll(1), t, SearchSeeAll(4).
                            val searchAll = it as SearchAll
                            // Section titles are read from string resources once per response.
                            // Each title is reused as the subtitle of every item in its section
                            // and as the title of that section's see-all entry.
                            val postTitle =
                                BaseApp.getAppContext().getString(R.string.search_posts)
                            val peopleTitle =
                                BaseApp.getAppContext().getString(R.string.search_people)
                            val newsTitle = BaseApp.getAppContext().getString(R.string.search_news)
                            val topicsTitle =
                                BaseApp.getAppContext().getString(R.string.search_topics)
                            val tribesTitle =
                                BaseApp.getAppContext().getString(R.string.search_tribes)

                            val posts = searchAll.posts
                            // A null section becomes an empty list, so fromIterable emits nothing
                            // and the concat chain continues.
                            val postList =
                                if (posts == null) emptyList<ListArticle>() else posts
                            val postSource = Observable.fromIterable(postList)
                            // Each post gets the posts title as its subtitle before the
                            // type-processing step.
                            val postsWithSubtitle =
                                postSource.map(
                                    FunctionConsumer(0) { baseData: Any ->
                                        (baseData as ListArticle).subTitle = postTitle
                                        baseData
                                    }
                                )
                            // Posts and news pass through ArticleTypeProcessor; people, topics and
                            // tribes are emitted without it.
                            val typedPosts = postsWithSubtitle.cast(ListArticle::class.java).map(ArticleTypeProcessor())
                            val postArticles = typedPosts.map(MultiStepHandler({ it as ListArticle }, 0))
                            // The see-all codes 1 to 5 follow the section order: posts, people,
                            // news, topics, tribes.
                            val postsSeeAll =
                                if (searchAll.posts.isNullOrEmpty()) {
                                    Observable.empty()
                                } else {
                                    val data =
                                        SearchSeeAll(1, postTitle)
                                    data.subTitle = postTitle
                                    Observable.just(data)
                                }
                            // concatWith subscribes to the next source only after the previous one
                            // completes. This keeps the sections in order and puts each see-all
                            // entry right after its own items.
                            val withPosts = postArticles.concatWith(postsSeeAll)
                            val people =
                                searchAll.people
                            val peopleList =
                                if (people == null)
                                    emptyList<SearchPeople>()
                                else
                                    people
                            val peopleSource =
                                Observable.fromIterable(peopleList)
                            val peopleSubtitleSetter = SearchPeopleSubtitleSetter(peopleTitle)
                            // People are mapped through the setter built with the people title;
                            // PeopleSwitchMapper calls it the same way for any handler value.
                            val peopleItems = peopleSource.map(PeopleSwitchMapper(0, peopleSubtitleSetter))
                            val withPeople = withPosts.concatWith(peopleItems)
                            val peopleSeeAll = if (
                                searchAll.people.isNullOrEmpty()
                            )
                                Observable.empty()
                            else {
                                val seeAll =
                                    SearchSeeAll(2, peopleTitle)
                                seeAll.subTitle = peopleTitle
                                Observable.just(seeAll)
                            }
                            val withPeopleSeeAll = withPeople.concatWith(peopleSeeAll)
                            val news =
                                searchAll.news
                            val newsList =
                                if (news == null)
                                    emptyList<ListArticle>()
                                else
                                    news
                            val newsSource =
                                Observable.fromIterable(newsList)
                            val newsSubtitleSetter =
                                ListArticleSubtitleSetter(newsTitle)
                            val newsMapper =
                                ArticleMapper(newsSubtitleSetter)
                            // News items get the news title as their subtitle through the setter
                            // wrapped in ArticleMapper.
                            val newsWithSubtitle =
                                newsSource.map(newsMapper)
                            val newsArticles =
                                newsWithSubtitle.map(ArticleTypeProcessor())
                            val withNews =
                                withPeopleSeeAll.concatWith(newsArticles)
                            val newsAgain =
                                searchAll.news
                            val newsSeeAll =
                                if (newsAgain.isNullOrEmpty())
                                    Observable.empty()
                                else {
                                    val seeAll = SearchSeeAll(
                                        3,
                                        newsTitle
                                    )
                                    seeAll.subTitle = newsTitle
                                    Observable.just(seeAll)
                                }
                            val withNewsSeeAll = withNews.concatWith(newsSeeAll)
                            val topics =
                                searchAll.topics
                            val topicList =
                                if (topics == null)
                                    emptyList<SearchTopic>()
                                else
                                    topics
                            val topicSource =
                                Observable.fromIterable(topicList)
                            val topicSubtitleSetter =
                                SearchTopicSubtitleSetter(topicsTitle)
                            val topicMapper = TopicMapper(topicSubtitleSetter)
                            // Topics get the topics title through the setter wrapped in
                            // TopicMapper.
                            val topicItems =
                                topicSource.map(topicMapper)
                            val withTopics = withNewsSeeAll.concatWith(topicItems)
                            val topicsAgain =
                                searchAll.topics
                            val topicsSeeAll =
                                if (topicsAgain.isNullOrEmpty())
                                    Observable.empty()
                                else {
                                    val seeAll = SearchSeeAll(
                                        4,
                                        topicsTitle
                                    )
                                    seeAll.subTitle = topicsTitle
                                    Observable.just(seeAll)
                                }
                            val withTopicsSeeAll =
                                withTopics.concatWith(topicsSeeAll)
                            val tribes = searchAll.tribes
                            val tribeList =
                                if (tribes == null)
                                    emptyList<SearchTribe>()
                                else
                                    tribes
                            val tribeSource =
                                Observable.fromIterable(tribeList)
                            // Tribes set their subtitle in this lambda, which returns the same
                            // instance, so the item itself is emitted.
                            val tribeSubtitleSetter =
                                { baseData: SearchTribe ->
                                    baseData.subTitle = tribesTitle
                                    baseData
                                }
                            val tribeItems =
                                tribeSource.map(FollowActionHandler(tribeSubtitleSetter, 0))
                            val withTribes =
                                withTopicsSeeAll.concatWith(tribeItems)
                            // The cast widens the whole chain to BaseData before the last see-all
                            // entry is appended; a null or empty tribes list appends nothing.
                            withTribes.cast(BaseData::class.java).concatWith(
                                if (searchAll.tribes.isNullOrEmpty()) Observable.empty() else {
                                    val seeAll = SearchSeeAll(
                                        5,
                                        tribesTitle
                                    )
                                    seeAll.subTitle = tribesTitle
                                    Observable.just(seeAll)
                                }
                            )
                        }
                    )
                    .toList()
            // Success delivers the whole list from toList in a single onGetData call. A combined
            // search in which every section is empty delivers an empty list.
            val successConsumer =
                CallbackConsumer(
                    1
                ) { list: Any? ->
                    @Suppress("UNCHECKED_CAST")
                    dataCallback.onGetData(
                        list as List<BaseData>
                    )
                }
            // Any error from the request, the bizCode check or the casts above reaches onFailure
            // through this consumer.
            val failureConsumer =
                SwitchConsumer(
                    0
                ) {
                    dataCallback.onFailure(it)
                }
            // The request starts only at this subscribe; ConsumerSingleObserver routes success and
            // error to the two consumers.
            single.subscribe(ConsumerSingleObserver(successConsumer, failureConsumer))
        } else {
            // Stays null when searchType is neither 0 nor 1, which ends the call at the null check
            // below without invoking dataCallback.
            var request: Observable<BaseResponse<List<ListArticle>>>? = null
            if (refresh) {
                // A refresh restarts from the first page. Otherwise the current pageIndex is
                // requested; for example, after two non-empty pages the next call asks for page 3.
                pageIndex = 1
            }
            if (searchType == 0) {
                val service = ApiClient.createService(SearchApiService::class.java)
                request =
                    service.posts(searchId, pageIndex)
            } else {
                if (searchType == 1) {
                    val service = ApiClient.createService(SearchApiService::class.java)
                    request =
                        service.news(searchId, pageIndex)
                }
            }
            if (request == null) return
            RxExecutors.EXECUTOR
            val scheduled =
                RxSchedulingHelpers.ioToMain(request)

            // Same bizCode check as the combined path: anything other than 10000 becomes an error
            // delivered to onFailure.
            val checked =
                scheduled.doOnNext(
                    ConsumerAction(1) { listBaseResponse: Any? ->
                        if ((listBaseResponse as BaseResponse<*>).bizCode != 10000) {
                            throw RuntimeException("code err")
                        }
                    }
                )

            // Flattens the single response into its article list, one emission per article. If
            // data is null, fromIterable fails inside flatMap and the error goes to onFailure.
            val articles = checked.flatMap(
                SwitchFunction(0) { listBaseResponse: BaseResponse<List<ListArticle>> ->
                    Observable.fromIterable(listBaseResponse.data)
                }
            )
            val typedArticles = articles.map(ArticleTypeProcessor())
            // Only casts each processed item back to ListArticle; the handler value 0 does not
            // change that.
            val articleMapper = SwitchMapper<Any, ListArticle>(0) {
                val article = it as ListArticle
                article
            }
            val mapped = typedArticles.map(articleMapper)
            // toList turns the page into one list, emitted when the stream completes.
            val single = mapped.toList()

            single.subscribe(
                ConsumerSingleObserver(
                    ConsumerHandler(3) { result: Any ->
                        @Suppress("UNCHECKED_CAST")
                        val list = result as List<BaseData>
                        // The page counter advances only when items arrived. With pageIndex 2, a
                        // page of 20 moves it to 3, while an empty page keeps it at 2, so the same
                        // page is requested again.
                        if (list.size > 0) {
                            pageIndex++
                        }
                        // The list is delivered even when empty, after the counter update.
                        dataCallback.onGetData(list)
                        Unit
                    },
                    IndexedConsumer(2) { throwable: Throwable ->
                        dataCallback.onFailure(throwable)
                        Unit
                    }
                )
            )
        }
    }

    /**
     * Search results are never cached; this source always reports an empty list.
     */
    override fun getCachedArticles(): List<ListArticle> {
        return emptyList()
    }

    /**
     * Headlines and recommendations are not part of search: these overrides do nothing and never
     * call the callback.
     */
    override fun getHeadlineList(
        tdid: String?,
        networkState: Int,
        channelId: String,
        dataCallback: DataCallback<HeadlineBean>?
    ) {
    }

    override fun getRecommendArticleList(
        articleId: String,
        dataCallback: DataCallback<List<ListArticle>>?
    ) {
    }

}
