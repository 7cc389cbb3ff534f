package app.core.util

import app.function.Function0
import java.io.Serializable


/**
 * Internal implementation of [IconLoader]. It can be in two states:
 * - Uninitialized: cachedValue is UNINITIALIZED; initializer holds the [Function0] function that should initialize it.
 * - Ready: cachedValue contains the initialized value; initializer is null.
 *
 * This implementation is fully synchronized, so it's safe to initialize it from
 * multiple threads at the same time.
 */
class Lazy<T>(initializer: Function0<T>) : IconLoader<T>, Serializable {
    private var initializer: Function0<T>? = initializer

    @Volatile
    private var cachedValue: Any? = Launcher.UNINITIALIZED
    /**
     * The instance itself is the monitor, so outside code that synchronizes on this object
     * contends with initialization.
     */
    private val lock = this

    override val value: T
        get() {
            val _v1 = cachedValue
            // Fast path without the lock. Once cachedValue is set, it never returns to
            // UNINITIALIZED.
            if (_v1 !== Launcher.UNINITIALIZED) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = cachedValue
                // Check again under the lock, because another thread may have finished
                // initializing after the first read.
                if (_v2 !== Launcher.UNINITIALIZED) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val initializerValue = initializer!!
                    val newValue = initializerValue()
                    cachedValue = newValue
                    // Clearing initializer releases what it captured. If the initializer throws,
                    // both fields stay unchanged and the next access retries.
                    initializer = null
                    newValue
                }
            }
        }

    /**
     * Does not force initialization.
     */
    override fun toString(): String =
        if (cachedValue !== Launcher.UNINITIALIZED) value.toString() else "Lazy value not initialized yet."

    /**
     * Serializing reads value, which runs the initializer if it has not run yet.
     */
    private fun writeReplace(): Any =
        lazyOf(value)
}
