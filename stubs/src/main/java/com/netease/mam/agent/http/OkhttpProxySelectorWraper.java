// Stand-in for the Netease performance agent (mam): wraps a client's proxy selector to record
// whether a traced request goes through a proxy.
package com.netease.mam.agent.http;

import com.netease.mam.agent.tracer.Tracer;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public class OkhttpProxySelectorWraper extends ProxySelector {

    private final ProxySelector selector;

    public OkhttpProxySelectorWraper(ProxySelector selector) {
        this.selector = selector;
    }

    @Override
    public List<Proxy> select(URI uri) {
        List<Proxy> proxies = selector.select(uri);
        boolean proxy = false;
        if (proxies != null) {
            for (Proxy p : proxies) {
                proxy |= p != null && p.type() != Proxy.Type.DIRECT;
            }
        }
        Tracer.proxy(proxy);
        return proxies;
    }

    @Override
    public void connectFailed(URI uri, SocketAddress address, IOException failure) {
        selector.connectFailed(uri, address, failure);
    }
}
