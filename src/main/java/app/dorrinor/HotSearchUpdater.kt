/*
 * Rebuilds resultItems from a hot search response as a title row followed by one
 * SearchAutoComplete per entry, with id and name both taken from the entry's name and type 11,
 * then publishes them.
 */
package app.dorrinor

import com.fentedex.common.data.BaseResponse
import com.fentedex.news.search.data.HotSearch
import com.fentedex.news.search.data.HotSearchTitle
import com.fentedex.news.search.data.SearchAutoComplete
import com.fentedex.news.search.viewmodel.SearchViewModel

/** Fills the view model's items with the hot search entries and publishes them. */
public class HotSearchUpdater(private val viewModel: SearchViewModel) : (Any) -> Unit {

    override fun invoke(value: Any) {
        val resp = value as BaseResponse<*>
        val data = resp.data as Collection<*>?
        if (data == null || data.isEmpty()) return

        // Null or empty data has already returned before this clear, so the previous items stay in
        // place.
        viewModel.resultItems.clear()
        viewModel.resultItems.apply {
            add(HotSearchTitle())
            addAll(
                (resp.data as Iterable<HotSearch>)
                    .map {
                        SearchAutoComplete().also { ac ->
                            ac.id   = it.name
                            ac.name = it.name
                            ac.type = 11
                        }
                    }
            )
        }
        viewModel.publishResults()
    }
}
