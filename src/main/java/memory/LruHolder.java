/*
 * A holder of one string-to-string LruCache.
 */
package memory;

import android.util.LruCache;

/** Holds an in-memory LRU map of the last 200 entries, such as preloaded video keys and their URLs. */
public final class LruHolder {
    /**
     * Size is counted in entries because sizeOf is not overridden, so the 201st put evicts the
     * least recently used entry.
     */
    public final LruCache<String, String> lruCache = new LruCache<>(200);

    /** The kind tells the holders apart; every kind keeps the same size. */
    public LruHolder(int kind) {
    }
}
