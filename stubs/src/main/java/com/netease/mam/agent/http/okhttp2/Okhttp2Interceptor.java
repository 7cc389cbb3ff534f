// Stand-in for the Netease performance agent (mam): application interceptor for OkHttp 2 that
// traces each call on this thread (url, request and response times, status, sizes) and reports
// it when the response has arrived.
package com.netease.mam.agent.http.okhttp2;

import com.netease.mam.agent.tracer.Tracer;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class Okhttp2Interceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        boolean traced = Tracer.fetchStart(request.hashCode(), "okhttp2");
        if (traced) {
            Tracer.url(request.urlString());
            Tracer.requestStart();
            if (request.body() != null && request.body().contentLength() > 0) {
                Tracer.bytesSend(request.body().contentLength());
            }
        }
        try {
            Response response = chain.proceed(request);
            if (traced) {
                Tracer.requestEnd();
                Tracer.status(response.code());
                Tracer.responseStart();
                if (response.body() != null && response.body().contentLength() > 0) {
                    Tracer.bytesReceived(response.body().contentLength());
                }
                Tracer.responseEnd();
                Tracer.readEnd();
            }
            return response;
        } catch (IOException e) {
            if (traced) {
                Tracer.exception(e);
                Tracer.mayAddState();
            }
            throw e;
        }
    }
}
