/*
 * Wraps a Kotlin function as an RxJava Function that returns an ObservableSource of BaseData, so
 * the function can be passed to flatMap.
 */
package subtitle

import com.fentedex.news.data.BaseData
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class InvokeFunction(private val mapper: Function1<Any, ObservableSource<BaseData>>) :
    Function<Any, ObservableSource<BaseData>> {
    override fun apply(item: Any): ObservableSource<BaseData> {
        return mapper.invoke(item)
    }
}
