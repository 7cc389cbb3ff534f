/*
 * An Rx consumer that turns a location response into title and detail calls on the presenter's
 * view.
 */
package league

import com.fentedex.common.data.BaseResponse
import com.fentedex.news.data.Location
import com.fentedex.news.football.presenter.LeaguePresenter
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback
import io.reactivex.functions.Consumer

/**
 * Hands a location's details to the presenter's view: its name as the title and its detail text.
 * A failed response changes nothing; a location without a name shows the empty state.
 */
class LeagueDetailConsumer(private val presenter: LeaguePresenter) : Consumer<BaseResponse<Location>> {
    override fun accept(response: BaseResponse<Location>) {
        // Only bizCode 10000 counts as success, and any other code returns before the view is
        // touched.
        if (response.bizCode != 10000) return
        // When the presenter has no view, the response is dropped.
        val view = presenter.view ?: return
        val location = response.data
        // A null data object also lands here, through the safe call.
        if (location?.name == null) {
            view.onStateShown(EmptyCallback::class.java)
            return
        }
        view.setTitle(location.name)
        view.setDetail(location.detail)
    }
}
