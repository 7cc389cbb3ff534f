/*
 * Retrofit callback that publishes related articles to relatedArticlesLiveData. It does so only
 * for a successful response with bizCode 10000 and a non-empty data collection. Every other
 * outcome, failure included, leaves the LiveData at its previous value.
 */
package app.news.pushdetail

import com.fentedex.common.data.BaseResponse
import com.fentedex.news.data.ListArticle
import com.fentedex.news.newsdetail.push.PushNewsDetailsViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LiveDataResponseCallback(val viewModel: PushNewsDetailsViewModel) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (call.isCanceled) {
            return
        }
        if (response.isSuccessful) {
            if (response.body() != null && (response.body() as BaseResponse<*>).bizCode == 10000
                && (response.body() as BaseResponse<*>).data != null && !((response.body() as BaseResponse<*>).data as Collection<*>).isEmpty()) {
                // setValue is LiveData's main-thread setter, so this relies on Retrofit delivering
                // the callback on the main thread. The elements are not checked before the cast to
                // List<ListArticle>.
                @Suppress("UNCHECKED_CAST")
                viewModel.relatedArticlesLiveData.setValue((response.body() as BaseResponse<*>).data as List<ListArticle>)
            }
        }
    }

    /**
     * Failures are ignored.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {

    }
}
