/*
 * Wraps a Kotlin function as an RxJava Function that maps each ListArticle through it.
 */
package subtitle

import com.fentedex.news.data.ListArticle
import io.reactivex.functions.Function

internal class ArticleMapper(private val handler: Function1<ListArticle, ListArticle>) : Function<ListArticle, ListArticle> {
    override fun apply(item: ListArticle): ListArticle {
        return handler.invoke(item)
    }
}
