/*
 * Provides micro-blog list data and comment previews through the CommentDataSource callbacks.
 * getData fetches the recommended micro-blog list only when newsListType is 0. It checks the
 * business code, runs each item through the list processors, delivers the result as one list and
 * remembers the last item id. getComments fetches the mixed comments for the article's topic and
 * delivers a CommentsGroupData holding at most three comments. The headline and recommend-article
 * methods do nothing, and the cache method returns an empty list.
 */
package com.fentedex.news.football.model;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.concurrent.futures.RxSchedulingHelpers;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.news.adapter.CommentDataSource;
import com.fentedex.news.adapter.DataCallback;
import com.fentedex.news.adapter.ListItemMapper;
import com.fentedex.news.adapter.holder.ArticleAdIdConsumer;
import com.fentedex.news.adapter.holder.ArticleTypeProcessor;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.data.Comment;
import com.fentedex.news.data.HeadlineBean;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.MatchPostInfoResponse;
import com.fentedex.news.data.Post;
import com.fentedex.news.fragment.MixedConsumer;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.video.data.CommentsGroupData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import app.football.callback.ResponseMapper;

public class MicroBlogListAdapterModel implements CommentDataSource {

    /**
     * Caps the comments placed in the group: five comments are cut to the first three, and three
     * or fewer are kept whole.
     */
    public static final int MAX_COMMENT_SHOW_NUM = 3;
    private String id;
    private ListArticle article;
    private int newsListType;
    private boolean isAuthorBelongs;

    /**
     * Holds the id of the last item from the latest successful getData and is cleared on refresh.
     */
    private String mLastId = null;

    public MicroBlogListAdapterModel(String id, int newsListType, ListArticle article) {
        this.id = id;
        this.article = article;
        this.newsListType = newsListType;
        // True only for list type 1.
        isAuthorBelongs = newsListType == 1;
    }

    @Override
    public void getHeadlineList(String channelId, int versionCode, String articleId,
                                DataCallback<HeadlineBean> changeListener) {
        // 这里为空实现。
    }

    @Override
    public void getRecommendArticleList(String id, DataCallback<List<ListArticle>> callback) {
        // do nothing
    }

    @SuppressLint("CheckResult")
    @Override
    public void getComments(DataCallback<BaseData> callback) {
        // Requests the comments for the article's topic, so article must be non-null.
        Observable<MatchPostInfoResponse> observable = ApiClient.createService(ApiService.class).mixComments(article.topicId, "3");
        // reading the field makes sure RxExecutors is initialised
        ThreadPoolExecutor executor = RxExecutors.threadPool;
        RxSchedulingHelpers.ioToMain(observable)
                .subscribe(matchPostInfoResponse -> {
                    // The group is built and delivered even when post is null, with only the
                    // article and its ids set.
                    CommentsGroupData data = new CommentsGroupData();
                    data.circle = article;
                    data.setArticleId(article.getId());
                    data.setTopicId(article.topicId);
                    Post post = matchPostInfoResponse.post;
                    if (post != null) {
                        List<Comment> comments;
                        if ((comments = post.comments) != null) {
                            // subList returns a view backed by the response list, not a copy.
                            data.setCommentsList(comments.size() > MAX_COMMENT_SHOW_NUM ? comments.subList(0, MAX_COMMENT_SHOW_NUM) : comments);
                        }
                        if (!TextUtils.isEmpty(matchPostInfoResponse.post.commentCount)) {
                            // A non-numeric count makes parseInt throw inside onNext, and RxJava
                            // hands that to the MixedConsumer error handler instead of calling
                            // onGetData.
                            data.setCommentNum(Integer.parseInt(matchPostInfoResponse.post.commentCount));
                        }
                    }
                    callback.onGetData(data);
                }, new MixedConsumer(callback, 4));
    }

    @SuppressLint("CheckResult")
    @Override
    public void getData(final boolean isRefresh, final DataCallback<List<BaseData>> changeListener) {
        Observable<BaseResponse<List<ListArticle>>> observable = null;
        if (isRefresh) {
            mLastId = null;
        }
        // Only type 0 has a request; for any other type, observable stays null and the method
        // returns without calling changeListener.
        if (newsListType == 0) {
            observable = loadRecommendList(id);
        }
        if (observable == null)
            return;
        ThreadPoolExecutor executor = RxExecutors.threadPool;
        // The business code is checked first, so a bad code ends the stream in onError and
        // changeListener.onFailure before any mapping. Each item then passes through
        // ListItemMapper(2), ArticleTypeProcessor, ArticleAdIdConsumer and ResponseMapper(1) in
        // turn, and toList gathers them into one Single.
        RxSchedulingHelpers.ioToMain(observable)
                .doOnNext(MicroBlogListAdapterModel::checkBizCode)
                .flatMap(new ListItemMapper(2))

                .map(new ArticleTypeProcessor())
                .doOnNext(new ArticleAdIdConsumer())
                .map(new ResponseMapper(1))
                .toList()
                .subscribe(new SingleObserver<List<BaseData>>() {
                    @Override
                    public void onSuccess(List<BaseData> list) {
                        // An empty list is still delivered, but it leaves mLastId unchanged.
                        int size = list.size();
                        if (size > 0) {
                            mLastId = list.get(size - 1).getId();
                        }
                        changeListener.onGetData(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        changeListener.onFailure(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Any bizCode other than 10000 throws, and in the getData chain that becomes onError and then
     * changeListener.onFailure.
     */
    public static void checkBizCode(BaseResponse<List<ListArticle>> response) {
        if (response.bizCode != 10000) {
            throw  new RuntimeException("code err");
        }
    }

    public static BaseData toBaseData(ListArticle a) {
        return a;
    }

    /**
     * Emits each element of response.data as its own item.
     */
    public static ObservableSource<ListArticle> toArticleObservable(BaseResponse<List<ListArticle>> response) {
        return Observable.fromIterable(response.data);
    }

    /**
     * Passes id, sp and version straight to getAuthorMicroBlog and applies no ioToMain scheduling
     * here.
     */
    public Observable<BaseResponse<List<ListArticle>>> loadAuthorList(String id, String sp, int version) {
        return ApiClient.createService(ApiService.class).getAuthorMicroBlog(id, sp, version);
    }

    public Observable<BaseResponse<List<ListArticle>>> loadRecommendList(String id) {
        return ApiClient.createService(ApiService.class).getRecommendMicroBlog(id);
    }

    @Override
    public List<ListArticle> getCachedArticles() {
        // Returns the shared immutable empty list, so callers must not add to it.
        return Collections.emptyList();
    }
}
