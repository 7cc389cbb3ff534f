/*
 * Replaces OkHttp 3 client construction and call creation. build reads the builder's current event
 * listener factory by reflection and, unless that factory already yields an agent listener,
 * installs a MamMuliEventListener that wraps it. init sends a default builder through the same
 * path. newCall only adds a header to requests on proxied clients.
 */
package com.netease.mam.agent.android.instrumentation;

import com.netease.mam.agent.AgentConfig;
import com.netease.mam.agent.MamAgent;
import com.netease.mam.agent.http.okhttp3.MamAbstractEventListener;
import com.netease.mam.agent.http.okhttp3.MamMuliEventListener;
import com.netease.mam.agent.http.okhttp3.Okhttp3Interceptor;
import com.netease.mam.agent.http.okhttp3.Okhttp3RedirectNetworkInterceptor;
import com.netease.mam.agent.util.AgentLogger;

import java.lang.reflect.Field;
import java.net.Proxy;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttp3Instrumentation {
    public static Okhttp3Interceptor sOkhttp3Interceptor = new Okhttp3Interceptor();
    public static Okhttp3RedirectNetworkInterceptor sOkhttp3RedirectInterceptor = new Okhttp3RedirectNetworkInterceptor();

    @ReplaceCallSite
    public static OkHttpClient build(OkHttpClient.Builder builder) {
        if (!AgentConfig.isStarted()) {
            return builder.build();
        }
        // Listener hooking is skipped unless the agent is started and its config also enables it.
        if (MamAgent.get().getConfig().isHookEventListener()) {
            EventListener.Factory factory = provideEventListener(builder);
            if (isNeedAddEventListener(factory)) {
                builder.eventListener(new MamMuliEventListener(factory));
            }
        }
        return builder.build();
    }

    /**
     * A fresh default builder goes through build, so clients made this way get the same listener
     * handling.
     */
    @ReplaceCallSite
    public static OkHttpClient init() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        return build(builder);
    }

    public static EventListener.Factory provideEventListener(OkHttpClient.Builder builder) {
        EventListener.Factory res = null;
        if (builder == null) {
            return null;
        }
        try {
            // Reads the builder's private eventListenerFactory field. Any reflection failure is
            // logged and yields null, which isNeedAddEventListener treats as needing a listener.
            Field okHttpEventListenerField = OkHttpClient.Builder.class.getDeclaredField("eventListenerFactory");
            okHttpEventListenerField.setAccessible(true);
            res = (EventListener.Factory) okHttpEventListenerField.get(builder);
        } catch (NoSuchFieldException noFieldE) {
            AgentLogger.error("provideEventListener NoSuchFieldException :" + noFieldE.toString());
        } catch (IllegalAccessException illegalE) {
            AgentLogger.error("provideEventListener IllegalAccessException :" + illegalE.toString());
        } catch (Exception e) {
            AgentLogger.error("provideEventListener Exception :" + e.toString());
        }
        return res;
    }

    public static boolean isNeedAddEventListener(EventListener.Factory factory) {
        if (factory == null) {
            return true;
        }
        EventListener listener;
        try {
            // Probes the factory by creating one listener with a null call; a factory that throws
            // is treated as needing a wrapper.
            listener = factory.create(null);
        } catch (Exception e) {
            AgentLogger.error("isNeedAddEventListener Exception :" + e.toString());
            return true;
        }
        // An existing agent listener means this builder was already hooked, so building it twice
        // does not wrap the wrapper.
        if (listener instanceof MamAbstractEventListener) {
            return false;
        }
        return true;
    }

    @ReplaceCallSite
    public static Call newCall(OkHttpClient client, Request request) {
        if (!AgentConfig.isStarted()) {
            return client.newCall(request);
        }
        // Unlike the OkHttp 2 path, no interceptors are added here; only the proxy header is set.
        if (client.proxy() != null && !client.proxy().equals(Proxy.NO_PROXY)) {
            request = request.newBuilder().addHeader("napm-useproxy", "true").build();
        }
        return client.newCall(request);
    }
}
