package com.fentedex.news.adapter;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.HeadlineBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Only a successful response with a body and bizCode 10000 calls onGetData, and its data may be
 * null. onFailure does not notify the callback.
 */
public final class HeadlineCallback implements Callback<BaseResponse<HeadlineBean>> {
    public final DataCallback callback;

    public HeadlineCallback(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<BaseResponse<HeadlineBean>> call, Response<BaseResponse<HeadlineBean>> response) {
        if (response.isSuccessful() && null != response.body() && 10000 == response.body().bizCode) {
            HeadlineBean data = response.body().data;
            callback.onGetData(data);
        }
    }

    @Override
    public final void onFailure(Call<BaseResponse<HeadlineBean>> call, Throwable t) {
    }
}
