/*
 * Replaces OkHttp 2 client call sites so that, once the agent is started, clients carry the
 * agent's interceptors and its proxy and DNS wrappers. newCall changes the client on its first use
 * and then creates the call, and setDns wraps the supplied resolver. When the agent is not
 * started, both methods pass straight through.
 */
package com.netease.mam.agent.android.instrumentation;

import com.netease.mam.agent.AgentConfig;
import com.netease.mam.agent.http.OkhttpProxySelectorWraper;
import com.netease.mam.agent.http.okhttp2.Okhttp2Interceptor;
import com.netease.mam.agent.http.okhttp2.Okhttp2RedirectNetworkInterceptor;
import com.netease.mam.agent.http.okhttp2.OkhttpDnsWraper;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Dns;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.net.Proxy;
import java.net.ProxySelector;

public class OkHttp2Instrumentation {
    /**
     * Typed as Object and built in a static block that swallows any Throwable, so both fields stay
     * null if construction fails.
     */
    public static Object sOkhttp2Interceptor;
    public static Object sOkhttp2RedirectInterceptor;

    static {
        try {
            sOkhttp2Interceptor = new Okhttp2Interceptor();
            sOkhttp2RedirectInterceptor = new Okhttp2RedirectNetworkInterceptor();
        } catch (Throwable th) {
        }
    }

    @ReplaceCallSite
    public static Call newCall(OkHttpClient client, Request request) {
        if (!AgentConfig.isStarted()) {
            return client.newCall(request);
        }
        try {
            // Each request on a client with a non-direct proxy gets the proxy header. The
            // interceptor is added once per client, and the selector wrapping happens only on that
            // first call; later calls on the same client skip them.
            if (client.getProxy() != null && !client.getProxy().equals(Proxy.NO_PROXY)) {
                request = request.newBuilder().addHeader("napm-useproxy", "true").build();
            }
            if (!client.interceptors().contains(sOkhttp2Interceptor)) {
                client.interceptors().add((Interceptor) sOkhttp2Interceptor);
                ProxySelector proxySelector = client.getProxySelector();
                // The selector is wrapped only if it is non-null, not the JVM default and not
                // already wrapped, which avoids wrapping it twice.
                if (proxySelector != null && !proxySelector.equals(ProxySelector.getDefault()) && !(proxySelector instanceof OkhttpProxySelectorWraper)) {
                    client.setProxySelector(new OkhttpProxySelectorWraper(proxySelector));
                }
            }
            if (!client.networkInterceptors().contains(sOkhttp2RedirectInterceptor)) {
                client.networkInterceptors().add((Interceptor) sOkhttp2RedirectInterceptor);
            }

            return client.newCall(request);
        } catch (Throwable e) {
            return client.newCall(request);
        }
    }

    @ReplaceCallSite
    public static OkHttpClient setDns(OkHttpClient client, Dns dns) {
        if (!AgentConfig.isStarted()) {
            return client.setDns(dns);
        }
        return client.setDns(new OkhttpDnsWraper(dns));
    }


}
