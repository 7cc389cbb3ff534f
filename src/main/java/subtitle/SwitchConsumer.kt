/*
 * Adapts a Kotlin function to an RxJava Consumer of Throwable. Whatever handler value is given,
 * the error is passed to the same function.
 */
package subtitle

import io.reactivex.functions.Consumer

internal class SwitchConsumer(private val handler: Int, private val mapper: Function1<Throwable, Unit>) :
    Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        when (handler) {
            0 -> {
                mapper.invoke(throwable)
            }
            else -> {
                mapper.invoke(throwable)
            }
        }
    }
}
