package subtitle

import com.fentedex.news.data.BaseData
import com.fentedex.news.data.ListArticle

/**
 * Sets the subtitle on the given article itself and hands back that same object as BaseData.
 */
internal class ListArticleSubtitleSetter(private val subTitle: String) : Function1<ListArticle, BaseData> {
    override fun invoke(p1: ListArticle): BaseData {
        p1.subTitle = subTitle
        return p1
    }
}
