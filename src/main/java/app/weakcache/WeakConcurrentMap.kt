package app.weakcache

import java.lang.ref.ReferenceQueue
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * A thread-safe map with weakly referenced keys. Null keys and values are not supported by this map.
 *
 * @param useWeakReferences Creates a reference queue that new key references are registered with.
 */
class WeakConcurrentMap<K: Any, V: Any>(useWeakReferences: Boolean = false) : AbstractMutableMap<K, V>() {
    companion object {
        @JvmField val sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(WeakConcurrentMap::class.java, "_size")
        @JvmField val coreUpdater =
            AtomicReferenceFieldUpdater.newUpdater(WeakConcurrentMap::class.java, Any::class.java, "core")
        @JvmField val loadUpdater = AtomicIntegerFieldUpdater.newUpdater(Table::class.java, "load")

        /** Returned by a put on a table that must be resized first. */
        @JvmField val RETRY = Any()

        /** Marks of a slot being copied by a resize that held null or true. */
        @JvmField val NULL_VALUE = ValueWrapper(null)
        @JvmField val TRUE_VALUE = ValueWrapper(true)
    }
    
    @Volatile @JvmField var _size: Int = 0

    /**
     * The current table. This reference is replaced atomically during resizing.
     */
    @Volatile @JvmField var core: Any = Table(16)
    
    /**
     * The reference queue that new key references are registered with, or null.
     */
    @JvmField val queue: ReferenceQueue<K>? = if (useWeakReferences) ReferenceQueue<K>() else null

    override val size: Int get() = sizeUpdater.get(this)

    override val keys: MutableSet<K> get() = TransformedSet(ReturnKey) as MutableSet<K>

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = TransformedSet(MakeEntry) as MutableSet<MutableMap.MutableEntry<K, V>>

    /**
     * Stores an entry under the lock, replacing the table by a resized one until the entry fits.
     */
    @Synchronized
    fun putSlow(key: K, value: V?): V? {
        // Only one thread at a time replaces the table, so concurrent slow puts do not each build
        // their own resized copy.
        var table = coreUpdater.get(this) as WeakConcurrentMap<K, V>.Table
        while (true) {
            val previous = table.putEntry(key, value, null)
            if (previous !== RETRY) {
                return previous as V?
            }
            // Resizing marks every old value, so writers still holding the old table get RETRY and
            // come back here.
            table = table.resize()
            // The new table is published only after it is fully populated, so readers never see a
            // partial copy.
            coreUpdater.set(this, table)
        }
    }

    override fun get(key: K): V? {
        // We are not supporting null keys nor values!
        if (key == null) return null
        val table = coreUpdater.get(this) as WeakConcurrentMap<K, V>.Table
        // The multiplied hash is shifted so that its top bits pick the slot. With capacity 16 the
        // shift is 28, leaving 4 bits, so the index is 0..15.
        var index = key.hashCode() * -0x61c88647 ushr table.shift
        while (true) {
            val ref = table.keys[index] ?: return null
            // Continue searching on a hash collision or a stale entry.
            val entryKey = ref.get()
            // Reaching an empty slot ends the search, so keys must never be removed from the key
            // array, or later entries in the probe chain would be lost.
            if (key == entryKey) break
            if (entryKey == null) table.expungeEntry(index)
            // Probing runs downwards and wraps from 0 to capacity - 1.
            if (index == 0) index = table.capacity
            index-- // step back
        }
        val value = table.values[index]
        // A slot marked by a running resize still yields the value it wraps.
        return if (value is ValueWrapper) value.value as V? else value as? V
    }

    override fun put(key: K, value: V): V? {
        val table = coreUpdater.get(this) as WeakConcurrentMap<K, V>.Table
        var previous = table.putEntry(key, value, null)
        if (previous === RETRY) previous = putSlow(key, value)
        // The size counts only new keys. Replacing an existing value leaves it unchanged.
        if (previous == null) sizeUpdater.incrementAndGet(this)
        return previous as V?
    }

    override fun remove(key: K): V? {
        // We are not supporting null keys nor values!
        if (key == null) return null
        val table = coreUpdater.get(this) as WeakConcurrentMap<K, V>.Table
        var previous = table.putEntry(key, null, null)
        if (previous === RETRY) previous = putSlow(key, null)
        // Removing an absent key returns null and leaves the size alone.
        if (previous != null) sizeUpdater.decrementAndGet(this)
        return previous as V?
    }

    override fun clear() {
        for (key in keys) remove(key)
    }

    /**
     * The backing table that is replaced atomically during resizing operations.
     */
    inner class Table(
        /**
         * The capacity is the length of the two backing arrays which is always a power of two.
         */
        @JvmField val capacity: Int
    ) {
        /**
         * The number of claimed key slots, changed only through [loadUpdater].
         */
        @Volatile @JvmField var load: Int = 0

        /**
         * The shift to map a key's hash code to the entry start index (always shifting off the sign).
         */
        @JvmField val shift: Int = Integer.numberOfLeadingZeros(capacity) + 1

        /**
         * The maximum load is two thirds of the capacity; reaching it requires a resize.
         */
        @JvmField val threshold = (capacity * 2) / 3

        /**
         * The backing array referencing the original entry key.
         */
        @JvmField val keys = AtomicReferenceArray<KeyRef<K>?>(capacity)

        /**
         * The backing array referencing the original entry's value.
         */
        @JvmField val values = AtomicReferenceArray<Any?>(capacity)

        /**
         * Stores an entry into this table.
         *
         * @param key The key of the entry to store.
         * @param value The value of the entry to store, or null to remove it.
         * @param keyRef The key reference to reuse or null.
         * @return Returns the previous value already contained in this table, if any, or [RETRY] if a resize is needed.
         */
        fun putEntry(key: K, value: V?, keyRef: KeyRef<K>?): Any? {
            var addedLoad = false
            var reference = keyRef
            var index = key.hashCode() * -0x61c88647 ushr shift
            while (true) {
                val ref = keys[index]
                if (ref == null) {
                    // A removal that reaches an empty slot has nothing to clear and claims no
                    // load.
                    if (value == null) return null // do not insert a null value
                    if (!addedLoad) {
                        // Increment load only when inserting an element for the first time
                        do {
                            // The load never passes the threshold. With capacity 16 at most 10
                            // slots are claimed before RETRY is returned.
                            val oldLoad = loadUpdater[this]
                            if (oldLoad >= threshold) {
                                // The table is full, the caller has to resize it.
                                return RETRY
                            }
                        } while (!loadUpdater.compareAndSet(this, oldLoad, oldLoad + 1))
                        addedLoad = true
                    }
                    // The key reference is created once per call and reused when a claim fails. A
                    // resize passes the existing reference, so no second weak reference is
                    // registered for the same key.
                    if (reference == null) reference = KeyRef(key, queue)
                    // Claim the empty slot, or look at the same index again if a concurrent thread took it.
                    if (!keys.compareAndSet(index, null, reference)) {
                        continue
                    }
                } else {
                    val entryKey = ref.get()
                    // The key is matched by equals, so an equal key replaces the value but keeps
                    // the original key reference.
                    if (key == entryKey) {
                        // The key is already present, so the slot claimed for it is not needed.
                        if (addedLoad) loadUpdater.decrementAndGet(this)
                    } else {
                        if (entryKey == null) expungeEntry(index)
                        if (index == 0) index = capacity
                        index--
                        continue
                    }
                }
                while (true) {
                    // Update value now that the key slot is settled.
                    val oldValue = values[index]
                    // A marked slot belongs to a table being copied. Writing here would be lost,
                    // so the caller must move to the new table.
                    if (oldValue is ValueWrapper) return RETRY // Pending resize
                    // The previous value is returned, even if null.
                    if (values.compareAndSet(index, oldValue, value)) {
                        return oldValue
                    }
                }
            }
        }

        /**
         * Copies all live entries into a table with a larger capacity. Each old value is marked first so that
         * concurrent writers get [RETRY] instead of changing this table.
         */
        fun resize(): Table {
            l1@ while (true) {
                // Four times the highest power of two not above the size, with a size of at least 4.
                var newCapacity = maxOf(size, 4)
                newCapacity = Integer.highestOneBit(newCapacity) * 4
                val table = Table(newCapacity)
                for (i in 0 until capacity) {
                    var ref = keys[i]
                    var key = ref?.get()
                    // Collected keys are expunged before marking because expungeEntry ignores
                    // marked slots and would skip the size decrement.
                    if (ref != null && key == null) expungeEntry(i)
                    var value: Any? = null
                    while (true) {
                        val oldValue = values[i]
                        value = oldValue
                        if (oldValue is ValueWrapper) {
                            value = oldValue.value
                            break // Already marked
                        }
                        // Mark values with a non-mutable wrapper so that the slot can no longer be changed by a CAS
                        // that expects the old value.
                        val wrapper = when (oldValue) {
                            // Null and true reuse shared wrappers instead of allocating a new one.
                            null -> NULL_VALUE
                            true -> TRUE_VALUE
                            else -> ValueWrapper(oldValue)
                        }
                        if (values.compareAndSet(i, oldValue, wrapper)) {
                            break // Success, the slot is marked
                        }
                    }
                    // The key is read again once the slot is marked, as a concurrent put may have
                    // claimed the slot and written its value before the mark.
                    ref = keys[i]
                    key = ref?.get()
                    // Skip empty slots and collected keys.
                    if (key == null || value == null) continue
                    // If the new table fills up during the copy, the copy restarts with a freshly
                    // sized table. Slots already marked are unwrapped rather than marked again.
                    if (table.putEntry(key, value as V, ref) === RETRY) continue@l1
                }
                return table
            }
        }

        /**
         * Clears the value of a slot whose key was collected and decrements the map's size. An empty slot or one
         * marked for resizing is left alone.
         */
        fun expungeEntry(index: Int) {
            while (true) {
                val oldValue = values[index]
                if (oldValue == null || oldValue is ValueWrapper) return // Already empty or pending resize.
                // Only the thread whose CAS clears the value decrements the size, so a collected
                // key is counted down once.
                if (values.compareAndSet(index, oldValue, null)) break
            }
            sizeUpdater.decrementAndGet(this@WeakConcurrentMap)
        }

        inner class EntryIterator<E>(private val transform: (K, V) -> E) : MutableIterator<E> {
            private lateinit var key: K
            private lateinit var value: V
            private var index: Int = -1

            init {
                // Advancing up front lets hasNext see whether a live entry exists before next is
                // called.
                advance()
            }

            private fun advance() {
                while (++index < capacity) {
                    val origin = keys[index] ?: continue
                    // Slots with a collected key or a null value are skipped, so the iteration may
                    // yield fewer entries than size reports.
                    key = origin.get() ?: continue
                    value = values[index].let { if (it is ValueWrapper) it.value else it } as? V ?: continue
                    break
                }
            }

            /**
             * The index equals the capacity only once all slots have been passed.
             */
            override fun hasNext() = index < capacity

            override fun next(): E {
                if (index >= capacity) throw NoSuchElementException()
                val next = transform(key, value)
                advance()
                return next
            }

            override fun remove(): Unit = throw UnsupportedOperationException("not implemented")
        }
    }

    inner class TransformedSet<E>(private val transform: (K, V) -> E) : AbstractMutableSet<E>() {
        /**
         * The size is read from the map and may differ from the number of elements the iterator
         * yields.
         */
        override val size: Int get() = this@WeakConcurrentMap.size
        override fun add(element: E): Boolean = throw UnsupportedOperationException("not implemented")

        override fun iterator(): MutableIterator<E> {
            val table = coreUpdater.get(this@WeakConcurrentMap) as WeakConcurrentMap<K, V>.Table
            return table.EntryIterator(transform)
        }

    }

    class SimpleEntry<K, V>(override val key: K, override val value: V) : MutableMap.MutableEntry<K, V> {
        override fun setValue(newValue: V): V = throw UnsupportedOperationException("not implemented")
    }
}
