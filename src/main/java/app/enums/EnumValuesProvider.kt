/*
 * Wraps an enum array as a function returning that same array.
 */
package app.enums

internal class EnumValuesProvider<T : Enum<T>>(private val values: Array<T>) : Function0<Array<T>> {
    override fun invoke(): Array<T> = values
}
