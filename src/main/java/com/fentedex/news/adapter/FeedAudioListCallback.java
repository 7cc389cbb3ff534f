/*
 * Turns the Retrofit result for an article list into exactly one call on DataCallback: onGetData
 * with the body's data, or onFailure. A response to a cancelled call produces neither. Transport
 * failures pass their Throwable straight through.
 */
package com.fentedex.news.adapter;

import androidx.annotation.Nullable;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.ListArticle;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FeedAudioListCallback implements Callback<BaseResponse<List<ListArticle>>> {
    /**
     * Receives every outcome; it is set once in the constructor.
     */
    public final DataCallback listener;

    public FeedAudioListCallback(DataCallback dataCallback) {
        this.listener = dataCallback;
    }

    @Override // retrofit2.Callback
    public void onResponse(@Nullable Call<BaseResponse<List<ListArticle>>> call, @Nullable Response<BaseResponse<List<ListArticle>>> response) {
        // Responses to cancelled calls are ignored so that a stale result never reaches the
        // listener.
        if (call != null && call.isCanceled()) {
            return;
        }
        // Only a successful HTTP response whose body has bizCode 10000 is delivered; any other
        // response is reported to the listener as a failure.
        if (response != null && response.isSuccessful() && response.body() != null && response.body().bizCode == 10000) {
            // Even with bizCode 10000, data can be null, and it is passed on as it is.
            List<ListArticle> list = response.body().data;
            this.listener.onGetData(list);
        } else {
            this.listener.onFailure(new Exception("Unexpected article list response"));
        }
    }

    @Override // retrofit2.Callback
    public void onFailure(@Nullable Call<BaseResponse<List<ListArticle>>> call, @Nullable Throwable throwable) {
        // The throwable is passed on unchanged, and it may be null according to the annotation.
        this.listener.onFailure(throwable);
    }
}
