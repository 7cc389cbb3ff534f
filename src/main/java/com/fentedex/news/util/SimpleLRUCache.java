/*
 * Bounded map: with accessOrder false, reads do not reorder entries, so once the size passes
 * maxSize the earliest inserted entry is removed.
 */
package com.fentedex.news.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class SimpleLRUCache<K, V> extends LinkedHashMap<K, V> {
    public final int maxSize;

    public SimpleLRUCache(int maxSize) {
        super(100, 0.75f, false);  // accessOrder = false 保证插入顺序
        this.maxSize = maxSize;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // LinkedHashMap asks after each insert; e.g. with maxSize 2, putting a, b, c removes a.
        // Re-putting an existing key keeps its old place.
        return size() > maxSize;
    }
}
