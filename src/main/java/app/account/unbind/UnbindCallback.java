/*
 * Retrofit calls one of the two methods once per enqueued unbind request, and each builds a fresh
 * Bundle for the event. The event is logged through the context held by the AccountManager given
 * at construction, so that manager must already carry a usable context.
 */
package app.account.unbind;

import android.os.Bundle;

import com.fentedex.common.account.AccountManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of the deleteByDevice request; it only logs the "unbind" analytics event with the result.
 */
public final class UnbindCallback implements Callback<ResponseBody> {

    public final AccountManager account;

    public UnbindCallback(AccountManager account) {
        this.account = account;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable throwable) {
        Bundle params = new Bundle();
        params.putInt("success", 0);
        // Any transport failure is recorded as success 0.
        FirebaseAnalytics.getInstance(account.context).logEvent("unbind", params);
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Bundle params = new Bundle();
        // A call that completes with a non-2xx HTTP status also records 0; the response body is
        // never read.
        params.putInt("success", response.isSuccessful() ? 1 : 0);
        FirebaseAnalytics.getInstance(account.context).logEvent("unbind", params);
    }
}
