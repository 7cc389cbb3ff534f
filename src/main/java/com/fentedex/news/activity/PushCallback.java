/*
 * Retrofit callback for push-setting updates that ignores both the response and any failure, so
 * errors are neither retried nor shown.
 */
package com.fentedex.news.activity;

import com.fentedex.news.data.PushResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PushCallback implements Callback<PushResponse> {
    @Override
    public final void onResponse(Call<PushResponse> call, Response<PushResponse> r) {
    }

    @Override
    public final void onFailure(Call<PushResponse> call, Throwable t) {        
    }
}
