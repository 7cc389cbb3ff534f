/*
 * Retries failed attempts of one OkHttp call in a loop.
 */
package app.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends a request again when it fails with an I/O error, up to MAX_TRIES attempts in all; a
 * canceled call is not retried.
 */
public final class RetryInterceptor implements Interceptor {
    public static final int MAX_TRIES = 3;

    @Override
    public Response intercept(Chain chain) throws IOException {
        IOException last = null;
        // Example: two IOExceptions and then a response return that response; three IOExceptions
        // rethrow the third.
        for (int i = 0; i < MAX_TRIES; i++) {
            if (chain.call().isCanceled()) {
                break;
            }
            try {
                return chain.proceed(chain.request());
            } catch (IOException e) {
                last = e;
            }
        }
        // last is null only when the call was canceled before any attempt.
        throw last != null ? last : new IOException("Canceled");
    }
}
