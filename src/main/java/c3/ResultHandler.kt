/*
 * An RxJava consumer that passes each search response to an AutoCompleteMapper bound to the view
 * model and created once per handler.
 */
package c3

import app.dorrinor.AutoCompleteMapper
import com.fentedex.news.search.viewmodel.SearchViewModel
import io.reactivex.functions.Consumer

/** Shows the suggestions of a search response in the view model. */
class ResultHandler(viewModel: SearchViewModel) : Consumer<Any> {
    private val mapper = AutoCompleteMapper(viewModel)

    override fun accept(response: Any) {
        mapper.invoke(response)
    }
}
