// Stand-in for the Netease performance agent (mam): network interceptor for OkHttp 2 that records
// the target of each redirect in the transaction being traced on this thread.
package com.netease.mam.agent.http.okhttp2;

import com.netease.mam.agent.tracer.Tracer;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class Okhttp2RedirectNetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.isRedirect() && response.header("Location") != null) {
            Tracer.redirect(response.header("Location"));
        }
        return response;
    }
}
