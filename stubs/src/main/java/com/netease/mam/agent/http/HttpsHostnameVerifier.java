// Stand-in for the Netease performance agent (mam): when the agent sends an HTTPS request to an
// address that its DNS found, the certificate is checked against the host names the request was
// meant for.
package com.netease.mam.agent.http;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HttpsHostnameVerifier implements HostnameVerifier {

    private final HostnameVerifier base;
    private final Set<String> hosts = new CopyOnWriteArraySet<>();

    public HttpsHostnameVerifier(HostnameVerifier base) {
        this.base = base != null ? base : HttpsURLConnection.getDefaultHostnameVerifier();
    }

    public void addHost(String host) {
        if (host != null) {
            hosts.add(host);
        }
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        if (base.verify(hostname, session)) {
            return true;
        }
        for (String host : hosts) {
            if (base.verify(host, session)) {
                return true;
            }
        }
        return false;
    }
}
