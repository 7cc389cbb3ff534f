/*
 * Stores each keyword on the view model before any request is made; AutoCompleteMapper later reads
 * viewModel.keyword for its own row.
 */
package app.dorrinor

import com.fentedex.common.data.BaseResponse
import com.fentedex.common.network.ApiClient
import com.fentedex.news.search.data.SearchAutoComplete
import com.fentedex.news.search.net.SearchApiService
import com.fentedex.news.search.viewmodel.SearchViewModel
import io.reactivex.Observable

/** Maps a search keyword to the search API call; an empty keyword yields an empty response. */
public class SearchQueryMapper(private val viewModel: SearchViewModel) : (Any) -> Any {

    override fun invoke(value: Any): Any {
        val keyword = value as String
        viewModel.keyword = keyword
        return if (keyword.isEmpty()) {
            Observable.just(BaseResponse<Any>())
        } else {
            // A failed request is turned into an empty BaseResponse through EmptyResponseFallback,
            // so the returned Observable emits that instead of an error.
            ApiClient.create(SearchApiService::class.java).search(keyword)
                .onErrorReturn(ErrorConsumer(0, EmptyResponseFallback.instance) as io.reactivex.functions.Function<Throwable, BaseResponse<List<SearchAutoComplete>>>)
        }
    }
}
