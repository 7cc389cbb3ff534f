/*
 * Adapts a Kotlin function to RxJava: every kind of accept calls it the same way. apply casts the
 * result to BaseResponse for kind 0 and to Pair otherwise.
 */
package app.dorrinor

import com.fentedex.common.data.BaseResponse
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/** Minimal Rx Consumer/Function that forward to a Kotlin function. */
public class ErrorConsumer(
    private val kind: Int,
    private val function: (Any) -> Any
) : Consumer<Any>, Function<Any, Any>
{

    override fun accept(t: Any) {
        when (kind) {
            0    -> function(t)
            1    -> function(t)
            2    -> function(t)
            else -> function(t)
        }
    }

    override fun apply(value: Any): Any = when (kind) {
        0    -> function(value) as BaseResponse<*>
        else -> function(value) as Pair<*, *>
    }
}
