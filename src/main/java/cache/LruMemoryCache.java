/*
 * Android LruCache mapping String keys to any object; the default sizeOf counts each entry as 1,
 * capping it at 2,097,152 entries.
 */
package cache;

import android.util.LruCache;

public final class LruMemoryCache extends LruCache<String, Object> {

    private static final int MAX_SIZE = 2 * 1024 * 1024;

    public LruMemoryCache() {
        super(MAX_SIZE);
    }

    @Override
    public final void entryRemoved(boolean evicted, String key, Object oldValue, Object newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
    }

}
