// Stand-in for the Netease base-service SDK: a key-value cache shared by the host and plug-ins.
package com.netease.tech.baseservice;

import java.util.Set;

public interface GlobalCacheService {

    Object get(String key);

    Object getAndClean(String key);

    Set<String> keySet();

    void put(String key, Object value);
}
