/*
 * Loads paged article lists for one feed and hands each page to a DataCallback as a
 * List<BaseData>. newsListType is fixed at construction and picks the request in getData. Every
 * response then runs through one shared pipeline that checks bizCode and flattens, adjusts and
 * collects the articles before handleArticles reports them. lastId is the only state carried
 * between calls: handleArticles writes it and the next getData reads it, so each call should
 * finish before the next starts.
 */
package com.fentedex.news.football.model;

import android.annotation.SuppressLint;

import androidx.concurrent.futures.RxSchedulingHelpers;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.network.ApiClient;
import com.fentedex.news.adapter.NewsListDataSource;
import com.fentedex.news.adapter.DataCallback;
import com.fentedex.news.adapter.holder.ArticleAdIdConsumer;
import com.fentedex.news.adapter.holder.FollowRecommendListData;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.data.HeadlineBean;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.UserCenterAdData;
import com.fentedex.news.football.net.FootballApiService;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.synolor.data.SynoLorGroup;
import com.galviza.news.more.ke.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.BiConsumerSingleObserver;

import java.util.Collections;
import java.util.List;

import com.fentedex.news.adapter.holder.ArticleTypeProcessor;

public class NewsAdapterModel implements NewsListDataSource {

    /**
     * Sent as the id of every request except the match one; the two-id constructor leaves it
     * empty.
     */
    private final String mChannelId;
    private final int newsListType;
    private final ApiService mApiService = ApiClient.create(ApiService.class);
    private String mSubtitleId;
    private int updateCnt;
    private String homeFollowId;
    private String awayFollowId;
    /**
     * Paging cursor: the id of the last item of the latest non-empty page, or null until one
     * arrives; getData reads it for both the cursor and the page size.
     */
    private String lastId = null;
    private boolean isAuthorBelongs;

    public NewsAdapterModel(String channelId, int newsListType) {
        this.mChannelId = channelId;
        this.newsListType = newsListType;
        isAuthorBelongs = newsListType == 1;
    }

    public NewsAdapterModel(String homeFollowId, String awayFollowId) {
        this.mChannelId = "";
        this.newsListType = 0;
        this.homeFollowId = homeFollowId;
        this.awayFollowId = awayFollowId;
    }

    public NewsAdapterModel(String channelId, String subtitleId, int newsListType) {
        this.mChannelId = channelId;
        this.mSubtitleId = subtitleId;
        this.newsListType = newsListType;
        isAuthorBelongs = newsListType == 1;
    }

    @Override
    public void getRecommendArticleList(String url, DataCallback<List<ListArticle>> listener) {

    }

    /**
     * Always an empty immutable list; this model keeps no article cache.
     */
    @Override
    public List<ListArticle> getCachedArticles() {
        return Collections.emptyList();
    }

    @Override
    public void getHeadlineList(String type, int position, String pageId, DataCallback<HeadlineBean> listener) {

    }

    @Override
    @SuppressLint("CheckResult")
    public void getData(boolean cleanAndGetFirstPage, final DataCallback<List<BaseData>> callback) {

        // The cursor is "first" on refresh or before any page has loaded, otherwise the stored id;
        // after a page ending in id "a9", a plain load-more sends "a9".
        String lastId;
        if (cleanAndGetFirstPage) {
            lastId = "first";
        } else {
            if (this.lastId == null) {
                lastId = "first";
            } else {
                lastId = this.lastId;
            }
        }

        int count;
        // Size follows the stored cursor, not the refresh flag: the first load asks for 50, while
        // a refresh after pages have loaded sends "first" with 10.
        if (this.lastId == null) {
            // 首次加载 fetch 更多一些条目
            count = 50;
        } else {
            // 后续加载全部设置 10
            count = 10;
        }

        // 此处根据不同的 type 获取不同的接口数据
        Observable<BaseResponse<List<ListArticle>>> observable = null;

        // Types 3, 5 and 8 ignore count and pass 50, 10 and 50; type 9 sends no cursor; any
        // unlisted type falls to getFollowArticle.
        switch (newsListType) {
            case 0:
                observable = ApiClient.create(FootballApiService.class).matchArticles(
                        homeFollowId,
                        awayFollowId,
                        lastId,
                        count
                );
                break;
            case 1:
                observable = mApiService.getAuthorContents(mChannelId, lastId, count);
                break;
            case 3:
                observable = mApiService.getTopicHot(mChannelId, lastId, 50);
                break;
            case 4:
                observable = mApiService.getTopicLatest(mChannelId, lastId, count);
                break;
            case 5:
                // 专题响应转换为其中的文章列表
                observable = mApiService.getSubtitleArticle(mChannelId, mSubtitleId, lastId, 10)
                        .map(NewsAdapterModel::unwrapTopicGroup);
                break;
            case 8:
                // Without a refresh, lastId is "first" here only when no cursor is stored, so a
                // plain load before any page reports onFailure(null) and sends nothing.
                if (cleanAndGetFirstPage || !"first".equals(lastId)) {
                    observable = mApiService.getUserContents(mChannelId, lastId,50);
                    break;
                } else {
                    callback.onFailure(null);
                    return;
                }
            case 9:
                observable = mApiService.getTribeHot(mChannelId);
                break;
            case 10:
                observable = mApiService.getTribeLatest(mChannelId, lastId);
                break;
            case 11:
                observable = mApiService.getLocationArticle(mChannelId, lastId, count);
                break;
            default:
                observable = mApiService.getFollowArticle(mChannelId, lastId, count);
        }
        if (observable == null) return;

        // A bizCode other than 10000 makes checkBizCode throw, which ends the stream in an error
        // for handleArticles. Otherwise the articles are processed one by one and toList gathers
        // them in response order, so an empty data list yields an empty page.
        RxSchedulingHelpers.ioToMain(observable)
                .doOnNext(NewsAdapterModel::checkBizCode)
                .flatMap(response -> Observable.fromIterable(response.data))
                .map(NewsAdapterModel::fillPostTime)
                .doOnNext(new ArticleAdIdConsumer())
                .map(new ArticleTypeProcessor())
                .map(this::clearCoverage)
                .map(NewsAdapterModel::asBaseData)
                .map(this::applySubtitleFor)
                .toList()
                .subscribe(new BiConsumerSingleObserver<List<BaseData>>(
                        (items, t) -> handleArticles(callback, items, t)));
    }

    /**
     * Keeps bizCode and message of a topic group response and passes on only its article list; a
     * null data field leaves data null.
     */
    public static BaseResponse<List<ListArticle>> unwrapTopicGroup(BaseResponse response) {
        // A null response returns null, which RxJava 2 map rejects with NullPointerException,
        // reaching handleArticles as a failure.
        if (response != null) {
            BaseResponse<List<ListArticle>> articlesResponse = new BaseResponse<>();
            articlesResponse.bizCode = response.bizCode;
            articlesResponse.message = response.message;
            Object data = response.data;
            if (data != null) {
                // The data object must be a SynoLorGroup; any other type throws ClassCastException
                // inside map.
                articlesResponse.data = ((SynoLorGroup) data).articles;
            }
            return articlesResponse;
        }
        return null;
    }

    public static ListArticle fillPostTime(ListArticle listArticle) {
        // Only type 6000 copies postTime from voteVO, which must then be non-null; other articles
        // pass through unchanged.
        if (listArticle.getType() == 6000) {
            listArticle.postTime = listArticle.voteVO.getPostTime();
        }
        return listArticle;
    }

    /** The articles of a football list response, or an empty list when it holds none. */
    public static List<ListArticle> flattenToArticles(BaseResponse<FootballNewsV3ListModel> response) {
        FootballNewsV3ListModel model = response.data;
        return model == null || model.articles == null ? Collections.emptyList() : model.articles;
    }

    /**
     * These three static bridges take the model explicitly and delegate to its private instance
     * methods.
     */
    static BaseData applySubtitle(NewsAdapterModel model, BaseData b) {
        return model.applySubtitleFor(b);
    }

    static ListArticle clearSpecialCoverage(NewsAdapterModel model, ListArticle listArticle) throws Exception {
        return model.clearCoverage(listArticle);
    }

    public static void onArticlesLoaded(NewsAdapterModel model, DataCallback<List<BaseData>> callback,
                                        List<BaseData> items, Throwable t) throws Exception {
        model.handleArticles(callback, items, t);
    }

    /**
     * Returns the same object, only widened so the stream can continue as BaseData.
     */
    public static BaseData asBaseData(ListArticle a) {
        return a;
    }

    /**
     * Mutates in place: only the type 5 feed drops specialCoverageVO.
     */
    private ListArticle clearCoverage(ListArticle listArticle) throws Exception {
        if (5 == newsListType) {
            listArticle.specialCoverageVO = null;
        }
        return listArticle;
    }

    /**
     * Type 8 overwrites each subTitle with the localized post_history string from the app's
     * resources.
     */
    private BaseData applySubtitleFor(BaseData b) {
        if (newsListType == 8) {
            b.subTitle = BaseApp.getInstance().getResources().getString(R.string.post_history);
        }
        return b;
    }

    /**
     * On error the cursor stays, so a retry repeats the same page. On success the cursor moves
     * only for a non-empty page: ten items ending in id "b7" make the next load-more send "b7",
     * while an empty page keeps the old cursor.
     */
    private void handleArticles(final DataCallback<List<BaseData>> callback, List<BaseData> items, Throwable t) throws Exception {
        if (t != null) {
            callback.onFailure(t);
            return;
        }
        updateCnt = items.size();
        if (updateCnt > 0) {
            this.lastId = items.get(updateCnt - 1).getId();
        }
        callback.onGetData(items);
    }

    public void getAdData(String source, boolean isPost, final DataCallback<UserCenterAdData> onDataListener) {
        RxSchedulingHelpers.ioToMain(mApiService.getAdData(source, isPost)).subscribe(new Observer<BaseResponse<UserCenterAdData>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<UserCenterAdData> userCenterAdDataBaseResponse) {
                // Only bizCode 10000 reaches the listener; neither another code nor an error
                // triggers any callback.
                if (userCenterAdDataBaseResponse.bizCode == 10000) {
                    onDataListener.onGetData(userCenterAdDataBaseResponse.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Shared by the getData pipeline and DispatchConsumer; throwing inside an Rx operator turns
     * the stream into an error.
     */
    static void checkBizCode(BaseResponse response) {
        if (response.bizCode != 10000) {
            throw new RuntimeException("code err");
        }
    }

    /**
     * Requests with type 2 and count 6 for this channel, sending isNeedGuide as 1 or 0.
     */
    public void getFollowRecommendList(final DataCallback<FollowRecommendListData> changeListener, boolean isNeedGuide) {
        int type = 2;
        int count = 6;
        RxSchedulingHelpers.ioToMain(mApiService.recommendFollowsFromPersonal(type, count, mChannelId, isNeedGuide ? 1 : 0)).subscribe(new Observer<BaseResponse<List<FollowLabelData>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse<List<FollowLabelData>> listBaseResponse) {
                // A successful response is wrapped with the channel id; other codes give no
                // callback, while errors go to onFailure.
                if (listBaseResponse.bizCode == 10000) {
                    FollowRecommendListData followRecommendListData = new FollowRecommendListData(mChannelId);
                    followRecommendListData.setFollowLabelData(listBaseResponse.data);
                    changeListener.onGetData(followRecommendListData);
                }
            }

            @Override
            public void onError(Throwable e) {
                changeListener.onFailure(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
