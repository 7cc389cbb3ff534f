/*
 * Builds two shared Retrofit instances once, in the static initializer. apiRetrofit targets the
 * /api/ path on the configured domain and uses the provider's default client. webRetrofit targets
 * the domain root and uses a backup OkHttp client, which is built here if the provider has none
 * yet. Service interfaces come only from apiRetrofit and are memoized per interface class in
 * serviceCache, so repeated callers reuse one proxy.
 */
package com.fentedex.common.network;

import com.fentedex.common.BaseApp;
import com.fentedex.common.utils.MediaUtil;

import app.config.FeatureFlags;

import app.interceptor.AuthTokenInterceptor;
import app.interceptor.CircleResponseInterceptor;
import app.interceptor.GzipInterceptor;
import app.interceptor.HeaderInterceptor;
import app.interceptor.RetryInterceptor;

import java.io.File;
import java.util.Collections;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public abstract class ApiClient {
    /**
     * Read once at class load, so the base URLs keep this value even if the flag changes later.
     */
    public static final String host = FeatureFlags.apiDomain;

    public static volatile Retrofit apiRetrofit;

    static {
        String baseUrl = "https://" + host + "/api/";
        // Scalars is registered before Gson, and Retrofit uses the first factory that accepts a
        // type. String and primitive bodies are therefore handled as plain text, and all other
        // types fall through to Gson.
        apiRetrofit = new Retrofit.Builder().baseUrl(baseUrl).client(HttpClientProvider.getClient()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build();
        Retrofit.Builder webBuilder = new Retrofit.Builder().baseUrl("https://" + host + "/");
        // An existing backup client is reused. Otherwise one is built with an on-disk HTTP cache
        // in the app cache dir's "retrofit" folder, sized by MediaUtil.calculateCacheSize.
        if (HttpClientProvider.backupClient == null) {
            OkHttpClient.Builder followRedirects = new OkHttpClient.Builder().dns(HttpDns.instance).cache(new Cache(new File(BaseApp.getAppContext().getCacheDir(), "retrofit"), MediaUtil.calculateCacheSize(BaseApp.getAppContext().getCacheDir()))).followRedirects(true);
            TimeUnit timeUnit = TimeUnit.SECONDS;
            // Uses 20-second connect/read/write timeouts, HTTP/1.1 only and followed redirects.
            // Application interceptors wrap each other in the order added, so
            // CircleResponseInterceptor is outermost and AuthTokenInterceptor sits closest to the
            // network.
            HttpClientProvider.backupClient = followRedirects.connectTimeout(20L, timeUnit).readTimeout(20L, timeUnit).writeTimeout(20L, timeUnit).authenticator(new AuthAuthenticator()).cookieJar(new WebViewCookieJar()).protocols(Collections.singletonList(Protocol.HTTP_1_1)).eventListenerFactory(LoggingEventListener.FACTORY).addInterceptor(new CircleResponseInterceptor()).addInterceptor(new GzipInterceptor()).addInterceptor(new RetryInterceptor()).addInterceptor(new HeaderInterceptor()).addInterceptor(new AuthTokenInterceptor()).build();
        }
        OkHttpClient okHttpClient = HttpClientProvider.backupClient;
        // webRetrofit shares the backup client, so its responses also pass through
        // WebViewCookieJar and the same interceptors.
        webRetrofit = webBuilder.client(okHttpClient).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build();
        // configured but never built
        new Retrofit.Builder().baseUrl(baseUrl).client(HttpClientProvider.getClient()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create());
    }

    public static volatile Retrofit webRetrofit;

    /**
     * Keyed by service Class. Hashtable locks each get and put separately but not the pair, so two
     * threads racing on a miss can each create a proxy, and the later put wins.
     */
    public static final Hashtable<Object, Object> serviceCache = new Hashtable<>();

    public static <T> T create(Class<T> serviceClass) {
        return createService(serviceClass);
    }

    /**
     * The catch only covers failures of the lookup itself, since the cast is unchecked. On a miss,
     * the proxy is created from apiRetrofit and stored for later calls.
     */
    public static <T> T createService(Class<T> serviceClass) {
        T result = null;
        try {
            result = (T) serviceCache.get(serviceClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result == null) {
            result = apiRetrofit.create(serviceClass);
            serviceCache.put(serviceClass, result);
        }
        return result;
    }
}
