// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served): helpers the
// app reaches under this name: a Retrofit callback for requests whose answer is not used, a
// duration formatter, and the job of the lite variant's background work (e).
package com.google.android.gms.ads.internal.util;

import android.util.Log;

import java.util.Locale;

import kotlinx.coroutines.Job;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class g_2<T> implements Callback<T> {
    /** The running background job of the lite variant, or null. */
    public static Job e;

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Log.d("g_2", "request " + call.request().url() + " answered " + response.code());
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.w("g_2", "request " + call.request().url() + " failed", t);
    }

    /** Seconds as "mm:ss", or "hh:mm:ss" from an hour up; fractions are dropped. */
    public static String b(float seconds) {
        long total = (long) seconds;
        long hours = total / 3600;
        long minutes = total / 60 % 60;
        long secs = total % 60;
        return hours > 0
                ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
