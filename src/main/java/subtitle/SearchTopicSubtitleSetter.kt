package subtitle

import com.fentedex.news.data.BaseData
import com.fentedex.news.search.data.SearchTopic

/**
 * Writes the subtitle onto the given topic and returns it unchanged otherwise, typed as BaseData.
 */
internal class SearchTopicSubtitleSetter(private val subTitle: String) : Function1<SearchTopic, BaseData> {
    override fun invoke(p1: SearchTopic): BaseData {
        p1.subTitle = subTitle
        return p1
    }
}
