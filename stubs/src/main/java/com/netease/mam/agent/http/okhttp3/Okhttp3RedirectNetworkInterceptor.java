// Stand-in for the Netease performance agent (mam): network interceptor for OkHttp 3 that records
// the target of each redirect in the transaction being traced on this thread.
package com.netease.mam.agent.http.okhttp3;

import com.netease.mam.agent.tracer.Tracer;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class Okhttp3RedirectNetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.isRedirect() && response.header("Location") != null) {
            Tracer.redirect(response.header("Location"));
        }
        return response;
    }
}
