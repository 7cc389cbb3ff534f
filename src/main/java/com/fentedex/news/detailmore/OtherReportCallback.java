/*
 * Adapts a Retrofit reply for a report to the OtherReportListener, calling exactly one of
 * onSuccess or onFailed per reply unless the call was cancelled.
 */
package com.fentedex.news.detailmore;

import com.fentedex.common.data.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OtherReportCallback implements Callback<BaseResponse> {
    
    public final DetailMoreManager.OtherReportListener listener;
    
    public OtherReportCallback(DetailMoreManager.OtherReportListener l) {
        listener = l;
    }
    
    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        // A cancelled call notifies nothing, so the listener hears neither outcome.
        if (call.isCanceled()) {
            return;
        }
        // Success needs an HTTP 2xx status, a non-null body and bizCode 10000; for example, a 200
        // reply whose body has bizCode 500 still ends in onFailed.
        boolean success = false;
        if (response.isSuccessful()) {
            BaseResponse r = response.body();
            if (r != null && r.bizCode == 10000) {
                listener.onSuccess();
                success = true;
            }
        }
        if (!success) {
            listener.onFailed();
        }
    }
    
    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        listener.onFailed();
    }
}
