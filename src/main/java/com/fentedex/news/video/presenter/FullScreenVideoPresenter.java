/*
 * Connects the video view to FullScreenVideoModel for the first video, the related list and the
 * author's page list. One isLoading flag covers all three loads, so a call made while any request
 * is in flight returns at once, and each result handler clears the flag before anything else.
 * Every handler checks that the view exists and is not finishing before touching it, and every
 * subscription goes into the activity's disposables. The view is cast to FullScreenVideoActivity,
 * so the presenter works only with that activity.
 */
package com.fentedex.news.video.presenter;

import android.text.TextUtils;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.adapter.CallbackHolder;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.video.model.FullScreenVideoModel;
import com.fentedex.news.video.ui.FullScreenVideoActivity;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;

import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.internal.observers.BiConsumerSingleObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.BiConsumer;

import videocontract.VideoModel;
import videocontract.VideoPresenterBase;
import videocontract.VideoView;

public class FullScreenVideoPresenter extends VideoPresenterBase {
    /**
     * Shared by load, loadMore and loadMoreMePage; set before a request is made and cleared only
     * in that request's result callback.
     */
    private boolean isLoading;
    private final VideoModel model = new FullScreenVideoModel();
    private final VideoView view;

    public FullScreenVideoPresenter(VideoView videoView) {
        this.view = videoView;
    }

    /**
     * The flag is cleared even when the view has gone, so later loads are not blocked; an error or
     * an empty list adds nothing, and only a non-empty list is appended.
     */
    private void handleMePageResult(List<ListArticle> list, Throwable error) {
        this.isLoading = false;
        if (this.view == null || this.view.isFinishing()) {
            return;
        }
        if (error != null) {
            Objects.requireNonNull(this.view);
        } else if (list == null || list.isEmpty()) {
            Objects.requireNonNull(this.view);
        } else {
            ((FullScreenVideoActivity) this.view).addArticles(list);
        }
    }

    /**
     * Static entry that lets CallbackHolder route results into this presenter.
     */
    public static void onLoadMoreMePageResult(FullScreenVideoPresenter fullScreenVideoPresenter, List list, Throwable error) {
        fullScreenVideoPresenter.handleMePageResult(list, error);
    }

    @Override // videocontract.VideoPresenterBase
    public void load(String videoId) {
        // An empty or null id returns without setting the flag.
        if (this.isLoading || TextUtils.isEmpty(videoId)) {
            return;
        }
        this.isLoading = true;
        this.model.getVideo(videoId).subscribe(new Observer<BaseResponse<ListArticle>>() {
            @Override // io.reactivex.Observer
            public void onComplete() {
            }

            @Override // io.reactivex.Observer
            public void onError(Throwable error) {
                // Cleared before the view check so a finishing view cannot leave the flag set.
                FullScreenVideoPresenter.this.isLoading = false;
                if (FullScreenVideoPresenter.this.view == null || FullScreenVideoPresenter.this.view.isFinishing()) {
                    return;
                }
                ((FullScreenVideoActivity) FullScreenVideoPresenter.this.view).showCallback(ErrorCallback.class);
            }

            @Override // io.reactivex.Observer
            public void onNext(BaseResponse<ListArticle> baseResponse) {
                FullScreenVideoPresenter.this.isLoading = false;
                if (FullScreenVideoPresenter.this.view == null || FullScreenVideoPresenter.this.view.isFinishing()) {
                    return;
                }
                // A response with null data shows the error screen in the same way as a failed
                // request; otherwise the single article replaces the list through setArticles.
                ListArticle listArticle = baseResponse.data;
                if (listArticle != null) {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(listArticle);
                    ((FullScreenVideoActivity) FullScreenVideoPresenter.this.view).setArticles(arrayList);
                    return;
                }
                ((FullScreenVideoActivity) FullScreenVideoPresenter.this.view).showCallback(ErrorCallback.class);
            }

            @Override // io.reactivex.Observer
            public void onSubscribe(Disposable disposable) {
                // The disposable is registered as soon as the request is subscribed, so disposing
                // the activity's collection also cancels a request still in flight.
                if (FullScreenVideoPresenter.this.view != null) {
                    ((FullScreenVideoActivity) FullScreenVideoPresenter.this.view).disposables.add(disposable);
                }
            }
        });
    }

    @Override // videocontract.VideoPresenterBase
    public void loadMore(String videoId) {
        // Unlike load, this does not check the id, so an empty id is passed on to the model.
        if (this.isLoading) {
            return;
        }
        this.isLoading = true;
        Single<List<ListArticle>> relatedVideoList = this.model.getRelatedVideoList(videoId);
        // BiConsumerSingleObserver calls this with (list, null) on success or (null, error) on
        // failure, so exactly one of the two arguments is set.
        BiConsumer<List<ListArticle>, Throwable> biConsumer = (list, error) -> {
            this.isLoading = false;
            if (this.view == null || this.view.isFinishing()) {
                return;
            }
            if (error != null) {
                Objects.requireNonNull(this.view);
            } else if (list == null || list.isEmpty()) {
                Objects.requireNonNull(this.view);
            } else {
                ((FullScreenVideoActivity) this.view).addArticles(list);
            }
        };
        Objects.requireNonNull(relatedVideoList);
        BiConsumerSingleObserver biConsumerSingleObserver = new BiConsumerSingleObserver(biConsumer);
        relatedVideoList.subscribe(biConsumerSingleObserver);
        // The observer is itself the Disposable, so registering it after subscribe still lets the
        // activity cancel the request.
        if (this.view != null) {
            ((FullScreenVideoActivity) this.view).disposables.add(biConsumerSingleObserver);
        }
    }

    @Override // videocontract.VideoPresenterBase
    public void loadMoreMePage(String videoId, String authorId, boolean isSelf, boolean isRefresh, int pageIndex) {
        if (this.isLoading) {
            return;
        }
        this.isLoading = true;
        Single<List<ListArticle>> relatedMeMainPageVideosMix = this.model.relatedMeMainPageVideosMix(videoId, authorId, isSelf, isRefresh, pageIndex);
        // CallbackHolder is given this presenter and serves as the result callback, so page
        // results reach handleMePageResult through onLoadMoreMePageResult.
        CallbackHolder mePageResultConsumer = new CallbackHolder(this);
        Objects.requireNonNull(relatedMeMainPageVideosMix);
        BiConsumerSingleObserver biConsumerSingleObserver = new BiConsumerSingleObserver(mePageResultConsumer);
        relatedMeMainPageVideosMix.subscribe(biConsumerSingleObserver);
        if (this.view != null) {
            ((FullScreenVideoActivity) this.view).disposables.add(biConsumerSingleObserver);
        }
    }
}
