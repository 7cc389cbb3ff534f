package app.dorrinor

import com.fentedex.news.data.ListArticle
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * FunctionConsumer — Rx Consumer and Function that forward to a Kotlin function;
 * [kind] selects the result type of [apply].
 */
public class FunctionConsumer(
    private val kind: Int,
    private val function: (Any) -> Any
) : Consumer<Any>, Function<Any, Any>
{

    /**
     * Both kinds call the function and discard its result.
     */
    override fun accept(t: Any) {
        when (kind) {
            0    -> function(t)
            else -> function(t)
        }
    }

    /**
     * Kind 0 requires a ListArticle and other kinds an ObservableSource. Any other result throws
     * ClassCastException.
     */
    override fun apply(value: Any): Any = when (kind) {
        0    -> function(value) as ListArticle
        else -> function(value) as ObservableSource<*>
    }
}
