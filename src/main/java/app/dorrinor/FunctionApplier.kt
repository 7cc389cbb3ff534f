/*
 * Kind 0 calls the function and casts its result to ObservableSource; other kinds pass the value
 * and the function to VideolistModel.authorVideoMapper.
 */
package app.dorrinor

import com.fentedex.news.video.model.VideolistModel
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

public class FunctionApplier(
    private val kind: Int,
    private val function: (Any) -> Any
) : Function<Any, Any>
{

    override fun apply(value: Any): Any = when (kind) {
        0    -> function(value) as ObservableSource<*>
        else -> VideolistModel.authorVideoMapper(value, function)
    }
}
