/*
 * Wraps a gzip-encoded response body in a streaming decompressor before later handlers read it.
 */
package app.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.GzipSource;
import okio.Okio;

/**
 * Unpacks a response body that still arrives gzip-encoded (OkHttp unpacks on its own only when it
 * asked for gzip itself), so the converters always read plain text.
 */
public final class GzipInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        // A response with no body, or with a Content-Encoding header other than gzip (compared
        // case-insensitively), passes through unchanged.
        if (body == null || !"gzip".equalsIgnoreCase(response.header("Content-Encoding"))) {
            return response;
        }
        GzipSource source = new GzipSource(body.source());
        // Both headers described the compressed bytes, so they are dropped; -1 marks the unpacked
        // length as unknown.
        return response.newBuilder()
                .removeHeader("Content-Encoding")
                .removeHeader("Content-Length")
                .body(ResponseBody.create(body.contentType(), -1L, Okio.buffer(source)))
                .build();
    }
}
