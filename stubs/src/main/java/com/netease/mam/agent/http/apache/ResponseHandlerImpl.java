// Stand-in for the Netease performance agent (mam): wraps an Apache HttpClient response handler so
// the response is recorded (status, headers, size) before the app's handler reads it.
package com.netease.mam.agent.http.apache;

import com.netease.mam.agent.android.instrumentation.HttpInstrumentation;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;

public final class ResponseHandlerImpl<T> implements ResponseHandler<T> {

    private final ResponseHandler<T> handler;

    private ResponseHandlerImpl(ResponseHandler<T> handler) {
        this.handler = handler;
    }

    public static <T> ResponseHandler<? extends T> wrap(ResponseHandler<? extends T> handler) {
        return new ResponseHandlerImpl<>(handler);
    }

    @Override
    public T handleResponse(HttpResponse response) throws ClientProtocolException, IOException {
        return handler.handleResponse(HttpInstrumentation.getResponseInfo(response));
    }
}
