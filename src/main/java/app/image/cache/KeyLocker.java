/*
 * Keeps a map of per-key lock entries, guarded by the KeyLocker's own monitor; each lock of a key
 * must be paired with one release of that key.
 */
package app.image.cache;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One lock per cache key, so that writes of one key run one at a time: lock(key) hands out the
 * key's entry, whose lock the caller takes; release(key) gives it back and unlocks it. An entry
 * lives while some thread holds or waits for it.
 */
public final class KeyLocker {
    private final Map<String, Entry> entries = new HashMap<>();

    public Entry lock(String key) {
        synchronized (this) {
            Entry entry = entries.get(key);
            if (entry == null) {
                entry = new Entry();
                entries.put(key, entry);
            }
            // holders counts waiters too. The caller takes the mutex outside this monitor, so
            // waiting on one key never blocks other keys.
            entry.holders++;
            return entry;
        }
    }

    public void release(String key) {
        Entry entry;
        synchronized (this) {
            entry = entries.get(key);
            if (entry == null || entry.holders < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, key: " + key);
            }
            entry.holders--;
            // Example: two threads lock "a", so holders is 2. The first release leaves 1 and keeps
            // the entry; the second reaches 0 and removes it.
            if (entry.holders == 0) {
                entries.remove(key);
            }
        }
        // ReentrantLock throws unless the calling thread holds the lock.
        entry.mutex.unlock();
    }

    public static final class Entry {
        final Lock mutex = new ReentrantLock();
        int holders;

        public Lock lock() {
            return mutex;
        }
    }
}
