package subtitle

import com.fentedex.news.data.ListArticle

/**
 * Sets the subtitle on the given article itself and hands back that same object.
 */
internal class ListArticleSubtitleSetter(private val subTitle: String) : Function1<ListArticle, ListArticle> {
    override fun invoke(p1: ListArticle): ListArticle {
        p1.subTitle = subTitle
        return p1
    }
}
