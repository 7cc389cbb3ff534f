/*
 * LinkedHashMap that drops its oldest inserted entry once size exceeds maxSize; access order is
 * off, so reading an entry does not keep it longer.
 */
package com.fentedex.news.widget.base.exposure;

import java.util.LinkedHashMap;
import java.util.Map;

public class LRUCache<K, V> extends LinkedHashMap<K, V> {

    public final int maxSize;

    public LRUCache(int maxSize) {
        super(100, 0.75F, false);
        this.maxSize = maxSize;
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
