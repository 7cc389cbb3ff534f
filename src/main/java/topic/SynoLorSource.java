/*
 * Supplies a topic's list content. getData first fetches a head article by id when none was given,
 * then calls fetchTopicData. That method loads the topic group data, runs it through mapping,
 * expansion and filtering steps, collects everything into one list and puts the head article
 * first. The head article is the shared state between the two stages: it is set by the constructor
 * or by the first fetch and read when the list is delivered. Recommend and headline requests do
 * nothing, and the cache is always empty.
 */
package topic;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.crash.report.ArticleListTransformer;
import app.football.callback.BaseDataMapper;
import app.football.callback.SynoLorMapper;
import app.dorrinor.DelegatingHandler;

import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.news.adapter.NewsListDataSource;
import com.fentedex.news.adapter.DataCallback;
import com.fentedex.news.adapter.ExtractorProvider;
import com.fentedex.news.adapter.PushMapper;
import com.fentedex.news.adapter.ResponseCheckFunction;
import com.fentedex.news.adapter.holder.ArticleTypeProcessor;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.data.HeadlineBean;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.history.TabConfigurator;
import com.fentedex.news.network.ApiService;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import io.reactivex.disposables.Disposable;

public final class SynoLorSource implements NewsListDataSource {

    public final String topicId;
    /**
     * Not final, because the first fetch in getData can fill it.
     */
    public ListArticle headArticle;
    public final String listArticleId;
    public final String topicType;

    public SynoLorSource(String topicId, ListArticle headArticle, String listArticleId, String topicType) {
        this.topicId = topicId;
        this.headArticle = headArticle;
        this.listArticleId = listArticleId;
        this.topicType = topicType;
    }

    @Override
    public void getRecommendArticleList(String labelId, DataCallback<List<ListArticle>> callback) {

    }

    @Override
    public void getHeadlineList(String identifier, int fromType, String channelName, DataCallback<HeadlineBean> callback) {

    }

    @Override
    public void getData(boolean isHeadline, DataCallback<List<BaseData>> callback) {
        // The head article is fetched only when none was passed in and a non-empty article id is
        // available.
        if (headArticle == null && !TextUtils.isEmpty(listArticleId)) {
            ThreadPoolExecutor executor = RxExecutors.executor;
            // The chain checks the response, then maps it in three steps down to the head
            // ListArticle.
            androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(ApiClient.createService(ApiService.class).getListArticle(listArticleId))
                    .doOnNext(new ResponseCheckFunction())
                    .map(new PushMapper(1))
                    .map(new ArticleTypeProcessor())
                    .map(new ExtractorProvider())
                    .subscribe(new Observer<Object>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Object o) {
                            // Each emitted item overwrites the head, so the last one wins.
                            headArticle = (ListArticle) o;
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are swallowed, and the topic list still loads without a head
                            // article. Only one of onError or onComplete fires, so fetchTopicData
                            // runs once per getData.
                            fetchTopicData(callback);
                        }

                        @Override
                        public void onComplete() {
                            fetchTopicData(callback);
                        }
                    });
        } else {
            fetchTopicData(callback);
        }
    }

    @SuppressLint("CheckResult")
    public void fetchTopicData(DataCallback<List<BaseData>> callback) {
        ApiService apiService = ApiClient.createService(ApiService.class);

        // "SynoLorFragmentHOT" selects tab 1 and every other type selects tab 2; the value is
        // sent as a string.
        int tab = "SynoLorFragmentHOT".equals(topicType) ? 1 : 2;

        ThreadPoolExecutor executor = RxExecutors.executor;
        // BizCodeConsumer turns any bizCode other than 10000 into onError. concatMap keeps the
        // expanded items in order, and toList emits only once the source completes.
        apiService.getSynoLorGroupData(topicId, tab + "", null)
                .doOnNext(new BizCodeConsumer())
                .flatMap(new SynoLorMapper(1))
                .concatMap(new DelegatingHandler(this, 1))
                .map(new BaseDataMapper(2))
                .filter(new TabConfigurator(this))
                .compose(new ArticleListTransformer())
                .toList()
                .subscribe(new SingleObserver<List<BaseData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<BaseData> baseDataList) {
                        // The head article is prepended so it shows first, whether it came from
                        // the constructor or from the fetch.
                        if (headArticle != null) {
                            baseDataList.add(0, headArticle);
                        }

                        callback.onGetData(baseDataList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null error does not reach the callback.
                        if (e != null) {
                            callback.onFailure(e);
                        }
                    }
                });
    }

    @NonNull
    @Override
    public List<ListArticle> getCachedArticles() {
        // No caching: this always returns an empty list.
        return Collections.emptyList();
    }
}
