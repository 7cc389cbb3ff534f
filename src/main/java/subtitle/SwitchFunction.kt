/*
 * Adapts a Kotlin function to an RxJava Function. Both branches of the switch on handler invoke
 * the same function, so handler does not change the result.
 */
package subtitle

import io.reactivex.functions.Function

internal class SwitchFunction<T, R>(
    private val handler: Int,
    private val observer: Function1<T, R>
) :
    Function<T, R> {
    override fun apply(item: T & Any): R {
        return when (handler) {
            0 -> {
                observer.invoke(item)
            }
            else -> {
                observer.invoke(item)
            }
        }
    }
}
