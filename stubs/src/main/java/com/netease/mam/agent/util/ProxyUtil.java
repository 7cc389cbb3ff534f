// Stand-in for the Netease performance agent (mam): how a transaction's proxy is reported:
// 0 none, 1 a proxy, 2 an HTTP proxy.
package com.netease.mam.agent.util;

public final class ProxyUtil {

    public static final int NO_PROXY = 0;
    public static final int PROXY = 1;
    public static final int HTTP_PROXY = 2;

    private ProxyUtil() {
    }

    public static int toProxyFlag(boolean proxy) {
        return proxy ? PROXY : NO_PROXY;
    }

    public static int fromHttpProxyFlag(boolean httpProxy) {
        return httpProxy ? HTTP_PROXY : PROXY;
    }
}
