/*
 * Lets OkHttp connect to addresses kept in hostIpCache instead of asking the system.
 * fetchRemoteConfig passes the configured list and this resolver to a NetworkRunnable on a daemon
 * thread, while lookup reads the map on OkHttp's threads, so the map is concurrent.
 */
package com.fentedex.common.network;

import androidx.annotation.NonNull;

import com.fentedex.common.utils.ThreadUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Dns;
import config.ConfigManager;

/**
 * Resolves the API host to the addresses that remote config lists for it, and any other host, or
 * the API host without such a list, through the system resolver.
 */
public final class HttpDns implements Dns {
    /**
     * instance and INSTANCE are one object, the one HttpClientProvider installs.
     */
    public static final HttpDns instance = new HttpDns();
    public static final HttpDns INSTANCE = instance;

    public final Map<String, List<InetAddress>> hostIpCache = new ConcurrentHashMap<>();

    public Map<String, List<InetAddress>> getHostIpCache() {
        return hostIpCache;
    }

    /**
     * Reads the API host's addresses from remote config ("domain_api_ips": groups split by ',',
     * addresses by ';') and resolves them off the main thread into the cache.
     */
    public void fetchRemoteConfig() {
        String ips = ConfigManager.getInstance().getString("domain_api_ips");
        // A missing config value is passed on as an empty string, never null.
        ThreadUtils.postToDaemon(new NetworkRunnable(0, this, ips == null ? "" : ips));
    }

    @NonNull
    @Override
    public List<InetAddress> lookup(@NonNull String hostname) throws UnknownHostException {
        List<InetAddress> cached = hostIpCache.get(hostname);
        // An empty list counts as no entry and falls through to the system resolver, which throws
        // UnknownHostException if it finds nothing either.
        if (cached != null && !cached.isEmpty()) {
            return cached;
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
