/*
 * Wraps a Kotlin function as an RxJava Function that maps each SearchTopic through it.
 */
package subtitle

import com.fentedex.news.search.data.SearchTopic
import io.reactivex.functions.Function

internal class TopicMapper(private val handler: Function1<SearchTopic, SearchTopic>) :
    Function<SearchTopic, SearchTopic> {
    override fun apply(item: SearchTopic): SearchTopic {
        return handler.invoke(item)
    }
}
