// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served): a Retrofit
// callback that records the outcome of a fire-and-forget request to the log.
package com.google.android.gms.internal.ads;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class eo0<T> implements Callback<T> {
    /** Whether the request was sent from the guide (true) or from the settings (false). */
    public final boolean fromGuide;

    public eo0(boolean fromGuide) {
        this.fromGuide = fromGuide;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Log.d("eo0", "request " + call.request().url() + " answered " + response.code());
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.w("eo0", "request " + call.request().url() + " failed", t);
    }
}
