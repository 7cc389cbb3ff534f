/*
 * Runs the wrapped function on each accepted value; both kind branches make the same call.
 */
package app.dorrinor

import io.reactivex.functions.Consumer

public class FunctionalConsumer(
    private val kind: Int,
    private val function: (Any) -> Unit
) : Consumer<Any>
{
    override fun accept(t: Any) {
        when (kind) {
            0    -> function(t)
            else -> function(t)
        }
    }
}
