/*
 * Retrofit callback for the related-article request. A successful response is filtered on an Rx
 * stream and delivered as one list to the wrapped DataCallback; any other response, and any
 * network failure, ends in onFailure.
 */
package com.fentedex.news.adapter;

import android.annotation.SuppressLint;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.news.FragmentCallbacks;
import com.fentedex.news.data.ListArticle;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.observers.BiConsumerSingleObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ArticleListCallback implements Callback<BaseResponse<List<ListArticle>>> {
    public final DataCallback callback;

    public ArticleListCallback(DataCallback callback) {
        this.callback = callback;
    }

    @SuppressLint("CheckResult")
    @Override
    public final void onResponse(Call<BaseResponse<List<ListArticle>>> call, Response<BaseResponse<List<ListArticle>>> response) {
        // Only a successful response with a body and bizCode 10000 goes on. Any other response
        // is reported through onFailure.
        if (response.isSuccessful() && null != response.body() && 10000 == response.body().bizCode) {
            List<ListArticle> data = response.body().data;
            // A null data field still counts as success and yields an empty list at once, without
            // the Rx filter step.
            if (null == data) {
                callback.onGetData(new ArrayList<>());
                return;
            }
            Observable observable = Observable.fromIterable(data);
            ThreadPoolExecutor executor = RxExecutors.executor;
            // Items pass MainTabFunction(1) as a filter and are collected, so the callback
            // receives a single list through FragmentCallbacks.
            Single single = androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(observable)
                    .filter(new androidx.room.MainTabFunction(1))
                    .toList();
            single.subscribe(new BiConsumerSingleObserver(new FragmentCallbacks(callback)));
        } else {
            // The message carries the HTTP code even when HTTP succeeded but bizCode was not
            // 10000, giving for example "HTTP 200".
            callback.onFailure(new RuntimeException("Article list request failed, HTTP " + response.code()));
        }
    }

    @Override
    public final void onFailure(Call<BaseResponse<List<ListArticle>>> call, Throwable t) {
        callback.onFailure(t);
    }
}
