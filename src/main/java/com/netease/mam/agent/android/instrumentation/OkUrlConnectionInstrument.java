/*
 * Replaces OkUrlFactory.open so that, once the agent is started, each HTTP or HTTPS connection
 * comes with extra connections to addresses from the agent's configured DNS, bundled into an
 * extension wrapper. The original connection is opened first. Lookup time is stored per thread and
 * passed into the wrapper.
 */
package com.netease.mam.agent.android.instrumentation;

import com.netease.mam.agent.AgentConfig;
import com.netease.mam.agent.MamAgent;
import com.netease.mam.agent.http.HttpURLConnectionExtension;
import com.netease.mam.agent.http.HttpsHostnameVerifier;
import com.netease.mam.agent.http.HttpsURLConnectionExtension;
import com.netease.mam.agent.util.TimeUtil;
import com.squareup.okhttp.OkUrlFactory;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

public class OkUrlConnectionInstrument {

    public static ThreadLocal<Long> dnsTime = new ThreadLocal<>();

    @ReplaceCallSite(scope = "com/squareup/okhttp/OkUrlFactory")
    public static HttpURLConnection open(OkUrlFactory factory, URL url) {
        if (!AgentConfig.isStarted()) {
            return factory.open(url);
        }
        HttpURLConnection originalConnection = factory.open(url);
        String protocol = url.getProtocol();

        String host = url.getHost();
        List<String> hosts = null;
        long startTime = TimeUtil.currentTime();
        if (MamAgent.get() != null && MamAgent.get().getConfig().getDns() != null) {
            hosts = MamAgent.get().getConfig().getDns().lookup(host);
        }
        // The elapsed time is recorded even when no resolver is configured, giving a near-zero
        // value; the ThreadLocal keeps concurrent opens from mixing their timings.
        dnsTime.set(TimeUtil.currentTime() - startTime);
        if (protocol.equals("http")) {
            List<HttpURLConnection> newConnections = new ArrayList<HttpURLConnection>();
            if (hosts != null) {
                // Each resolved host becomes a rewritten URL, and hosts that rewrite to null are
                // skipped. Each extra connection keeps the original name in its Host header, so a
                // lookup returning two addresses yields two extra connections that both name the
                // original host.
                for (String newHost : hosts) {
                    URL newUrl = HttpInstrumentation.httpDns(url, newHost);
                    if (newUrl != null) {
                        HttpURLConnection connection = factory.open(newUrl);
                        connection.setRequestProperty("Host", url.getHost());
                        newConnections.add(connection);
                    }
                }
            }
            return new HttpURLConnectionExtension(originalConnection, newConnections, dnsTime.get());
        } else if (protocol.equals("https") && originalConnection instanceof HttpsURLConnection) {
            List<HttpsURLConnection> newConnections = new ArrayList<HttpsURLConnection>();
            if (hosts != null) {
                for (String newHost : hosts) {
                    URL newUrl = HttpInstrumentation.httpDns(url, newHost);
                    if (newUrl != null) {
                        HttpsURLConnection newCon = (HttpsURLConnection) factory.open(newUrl);
                        newCon.setRequestProperty("Host", url.getHost());
                        // The connection's own verifier is wrapped and told the original host,
                        // because the rewritten URL carries the resolved host instead.
                        newCon.setHostnameVerifier(new HttpsHostnameVerifier(newCon.getHostnameVerifier()));
                        ((HttpsHostnameVerifier) newCon.getHostnameVerifier()).addHost(url.getHost());
                        newConnections.add(newCon);
                    }
                }
            }
            return new HttpsURLConnectionExtension((HttpsURLConnection) originalConnection, newConnections, dnsTime.get());
        }
        // Other protocols, or an https URL whose connection is not an HttpsURLConnection, get the
        // unwrapped original, and the looked-up hosts go unused.
        return originalConnection;
    }
}
