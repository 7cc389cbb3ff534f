package subtitle

import com.fentedex.news.search.data.SearchTopic

/**
 * Writes the subtitle onto the given topic and returns it unchanged otherwise.
 */
internal class SearchTopicSubtitleSetter(private val subTitle: String) : Function1<SearchTopic, SearchTopic> {
    override fun invoke(p1: SearchTopic): SearchTopic {
        p1.subTitle = subTitle
        return p1
    }
}
