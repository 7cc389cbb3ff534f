// Stand-in for the Netease performance agent (mam): application interceptor for OkHttp 3. The
// event listener records OkHttp 3 calls, so it passes each request on unchanged.
package com.netease.mam.agent.http.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class Okhttp3Interceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
