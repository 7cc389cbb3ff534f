/*
 * Sets the subtitle on the given person and returns that same object as BaseData.
 */
package subtitle

import com.fentedex.news.data.BaseData
import com.fentedex.news.search.data.SearchPeople

internal class SearchPeopleSubtitleSetter(private val subTitle: String) : Function1<SearchPeople, BaseData> {
    override fun invoke(p1: SearchPeople): BaseData {
        p1.subTitle = subTitle
        return p1
    }
}
