@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.enums

import java.io.Serializable
import kotlin.enums.EnumEntriesSerializationProxy

/**
 * Read-only list of enum constants whose array is taken from the provider on first use and then cached.
 */
internal class CachedEnumList<T : Enum<T>>(
    valuesProvider: EnumValuesProvider<T>
) : AbstractList<T>(), Serializable {

    private val valuesProvider: () -> Array<T> = valuesProvider

    @Volatile
    private var cachedValues: Array<T>? = null

    /**
     * Two threads reading first may both call the provider; one result is kept and later reads
     * reuse it.
     */
    private val values: Array<T> get() = cachedValues ?: valuesProvider().also { cachedValues = it }

    override val size: Int
        get() = values.size

    override fun contains(element: T): Boolean {
        // An enum constant belongs to the list exactly when it sits at its own ordinal
        return values.getOrNull(element.ordinal) === element
    }

    override fun get(index: Int): T {
        val values = values
        val length = values.size
        if (index < 0 || index >= length) throw IndexOutOfBoundsException("index: $index, size: $length")
        return values[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        // An ordinal lookup keeps this constant time; a constant not held at its own ordinal
        // yields -1.
        return if (values.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: T): Int {
        // Enum constants are distinct, so the first index is also the last.
        return indexOf(element)
    }

    /**
     * Serialization writes a proxy holding the constants, not this list or its provider.
     */
    private fun writeReplace(): Any = EnumEntriesSerializationProxy(values)
}
