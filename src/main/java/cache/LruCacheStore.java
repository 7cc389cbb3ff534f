/*
 * Gives a typed front to one LruMemoryCache with an on/off switch: while enabled is false, get
 * returns null and put drops values, but clear still empties the cache.
 */
package cache;

public final class LruCacheStore<T> {

    public LruMemoryCache cache;
    public boolean enabled = true;

    public LruCacheStore() {
        cache = new LruMemoryCache();
    }

    @SuppressWarnings({"unchecked"})
    public final T get(String key) {

        if (!enabled) {
            return null;
        }

        // Android's LruCache throws on a null key, so a null key is answered as a miss here.
        if (key == null) {
            return null;
        }

        return (T) cache.get(key);
    }

    public final void put(String key, T value) {

        if (!enabled) {
            return;
        }

        cache.put(key, value);
    }

    public final void clear() {
        cache.evictAll();
    }
}
