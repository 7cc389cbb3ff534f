/*
 * Rebuilds the search list from an auto-complete response: entries of type 2 get a "#" prefix, the
 * keyword's own result row is placed at the view model's searchIndex, and the list is posted to
 * searchResults.
 */
package app.dorrinor

import com.fentedex.common.data.BaseResponse
import com.fentedex.news.search.data.SearchAutoComplete
import com.fentedex.news.search.data.SearchData
import com.fentedex.news.search.data.SearchResultTextFor
import com.fentedex.news.search.viewmodel.SearchViewModel

/** Processes auto-complete results and posts them to the view model. */
public class AutoCompleteMapper(private val viewModel: SearchViewModel) : (Any) -> Unit {

    override fun invoke(value: Any) {
        val resp = value as BaseResponse<*>
        // Any bizCode other than 10000 returns at once and leaves the current results untouched.
        if (resp.bizCode != 10000) return

        val newItems = ArrayList<SearchData>()
        // The map changes name on the original response objects and returns them; null data skips
        // it.
        val autoList = (resp.data as List<SearchAutoComplete>?)?.map {
            if (it.type == 2) it.name = "#${it.name}"
            it
        }
        if (autoList != null && autoList.isNotEmpty()) {
            newItems.addAll(autoList)
        }
        val idx = viewModel.searchIndex
        // An index out of range appends the keyword row at the end: with 3 items, index 3 inserts
        // last and index 5 also appends.
        if (idx > newItems.size || idx < 0) {
            newItems.add(SearchResultTextFor(viewModel.keyword))
        } else {
            newItems.add(idx.toInt(), SearchResultTextFor(viewModel.keyword))
        }
        viewModel.searchResults.postValue(newItems)
        viewModel.suspended = true
    }
}
