/*
 * Loads one live article's details and keeps the last good copy in article. A response with
 * bizCode 10000 stores any non-null data, then shows either the held article with the success
 * state or the empty state. Any other bizCode, or a thrown error, changes the view only while no
 * article is held. As a result, a failed reload leaves a previously shown article on screen.
 */
package com.fentedex.news.youtubelive.presenter;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.widget.loadsir.callback.SuccessCallback;
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;
import com.fentedex.news.widget.loadsir.customcallback.NoNetErrorCallback;
import com.fentedex.news.youtubelive.contract.YoutubeLiveContract;
import com.fentedex.news.youtubelive.contract.YoutubeLiveContract.Presenter;

import io.reactivex.Observer;

import java.net.ConnectException;

import io.reactivex.disposables.Disposable;

import liveview.YoutubeLiveView;

public class YoutubeLivePresenter extends YoutubeLiveContract.Presenter {
    /**
     * Null until a 10000 response carries data; this class never clears it.
     */
    public ListArticle article;

    public void loadDetails(String id) {
        model.loadLiveArticle(id)
                .subscribe(new Observer<BaseResponse<ListArticle>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ListArticle> response) {
                        if (response.bizCode == 10000) {
                            // Null data keeps any earlier article, so that article is shown again
                            // rather than the empty state.
                            if (response.data != null) {
                                article = response.data;
                            }
                            YoutubeLiveView view = getView();
                            if (view != null) {
                                if (article != null) {
                                    view.showArticle(article);
                                    view.showState(SuccessCallback.class);
                                } else {
                                    view.showState(EmptyCallback.class);
                                }
                            }
                        } else {
                            // Once an article is held, a non-10000 code is ignored entirely.
                            if (article == null) {
                                YoutubeLiveView view = getView();
                                if (view != null) {
                                    view.showState(ErrorCallback.class);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure after a successful load is silent: no state change and no
                        // toast.
                        if (article != null) {
                            return;
                        }
                        YoutubeLiveView view = getView();
                        if (view == null) {
                            return;
                        }
                        // ConnectException maps to the no-network state, and any other error, such
                        // as a timeout, maps to the generic error state.
                        if (e instanceof ConnectException) {
                            view.showState(NoNetErrorCallback.class);
                        } else {
                            view.showState(ErrorCallback.class);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
