/*
 * An RxJava mapping function that turns each query into its request through a SearchQueryMapper
 * created once per mapper.
 */
package c3

import app.dorrinor.SearchQueryMapper
import com.fentedex.news.search.viewmodel.SearchViewModel
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/** Turns a search query into the search request, for switchMap to keep only the latest. */
class SwitchMapper(viewModel: SearchViewModel) : Function<String, ObservableSource<Any>> {
    private val mapper = SearchQueryMapper(viewModel)

    @Suppress("UNCHECKED_CAST")
    override fun apply(query: String): ObservableSource<Any> = mapper.invoke(query) as ObservableSource<Any>
}
