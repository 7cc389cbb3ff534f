/*
 * Builds one OkHttpClient on first use and returns that same instance to every later caller. Names
 * resolve through HttpDns, cookies go through WebViewCookieJar, 401s go to AuthAuthenticator, and
 * LoggingEventListener counts each call.
 */
package com.fentedex.common.network;

import java.util.concurrent.TimeUnit;

import app.interceptor.AuthTokenInterceptor;
import app.interceptor.CircleResponseInterceptor;
import app.interceptor.HeaderInterceptor;
import okhttp3.OkHttpClient;

/**
 * The shared HTTP client of the API: the app's name resolution, cookies, common headers, the
 * access token and its refresh. ApiClient keeps a second client for web pages in backupClient.
 */
public final class HttpClientProvider {
    public static volatile OkHttpClient client;
    public static volatile OkHttpClient backupClient;

    public static OkHttpClient getClient() {
        // Double-checked locking. The volatile read skips the lock once the client exists, and the
        // second check stops two threads that both saw null from building two clients.
        if (client == null) {
            synchronized (HttpClientProvider.class) {
                if (client == null) {
                    TimeUnit unit = TimeUnit.SECONDS;
                    // Application interceptors run in the order they are added, each wrapping the
                    // next. All three timeouts are 15 seconds.
                    client = new OkHttpClient.Builder().dns(HttpDns.instance)
                            .connectTimeout(15L, unit).readTimeout(15L, unit).writeTimeout(15L, unit)
                            .cookieJar(new WebViewCookieJar()).authenticator(new AuthAuthenticator())
                            .eventListenerFactory(LoggingEventListener.FACTORY)
                            .addInterceptor(new CircleResponseInterceptor()).addInterceptor(new HeaderInterceptor())
                            .addInterceptor(new AuthTokenInterceptor()).build();
                }
            }
        }
        return client;
    }
}
