package app.weakcache

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/**
 * The weak reference to a key of [WeakConcurrentMap], registered with the map's queue if it has one.
 */
class KeyRef<K>(key: K, queue: ReferenceQueue<K>?) : WeakReference<K>(key, queue) {
    /** The key's hash, kept so that the slot can be found after the key is collected. */
    @JvmField val hash: Int = key.hashCode()
}
