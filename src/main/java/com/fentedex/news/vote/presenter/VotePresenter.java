/*
 * Fetches one vote's detail by id and routes the outcome to the attached VoteView. Errors are
 * split into network, server or generic. A bizCode other than 10000, or data without options,
 * shows as empty. Valid data is stored in voteData before showVote is called. The subscription is
 * registered through addDisposable.
 */
package com.fentedex.news.vote.presenter;

import vote.VoteView;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.news.data.VoteData;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.vote.contract.VoteContract;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.concurrent.ThreadPoolExecutor;

import io.reactivex.disposables.Disposable;

import androidx.concurrent.futures.RxSchedulingHelpers;

public class VotePresenter extends VoteContract.Presenter {

    /**
     * Holds the last vote shown; an error or empty response leaves the previous value in place.
     */
    public VoteData voteData;

    public final void loadVoteDetail(String id) {
        Observable<BaseResponse<VoteData>> observable = ApiClient.create(ApiService.class).voteDetail(id);
        ThreadPoolExecutor executor = RxExecutors.executor;
        RxSchedulingHelpers.ioToMain(observable)
                .subscribe(new Observer<BaseResponse<VoteData>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Every callback drops its result when no view is attached.
                        VoteView view = getView();
                        if (view == null) {
                            return;
                        }
                        // The network check comes first, so an error that both checks accept is
                        // reported as a network error.
                        if (NetworkUtils.isNetworkError(e)) {
                            view.showNetworkError();
                        } else if (NetworkUtils.isServerError(e)) {
                            view.showServerError();
                        } else {
                            view.showError();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(BaseResponse<VoteData> response) {
                        VoteView view = getView();
                        if (view == null) {
                            return;
                        }
                        // Any bizCode other than 10000 counts as empty, not as an error.
                        if (response.bizCode != 10000) {
                            view.showEmpty();
                            return;
                        }

                        VoteData data = response.data;
                        // A vote without options also shows as empty, so showVote only ever
                        // receives data whose options are non-null.
                        if (data == null || data.getOptions() == null) {
                            view.showEmpty();
                            return;
                        }

                        voteData = data;
                        view.showVote(data);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The presenter keeps this disposable through addDisposable.
                        addDisposable(disposable);
                    }
                });
    }
}
