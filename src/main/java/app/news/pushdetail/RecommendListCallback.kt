/*
 * Retrofit callback that appends recommended articles as type 6 items to viewModel.topItems and
 * then calls refreshItems(). topItems is not cleared here, so each successful call adds onto
 * whatever the list already holds. Cancelled calls skip the refresh on both the failure and the
 * response path.
 */
package app.news.pushdetail

import com.fentedex.common.data.BaseResponse
import com.fentedex.news.data.ListArticle
import com.fentedex.news.newsdetail.push.PushNewsDetailsViewModel
import app.newsdetail.support.NewsDetailItem
import retrofit2.Callback
import retrofit2.Response

class RecommendListCallback(val viewModel: PushNewsDetailsViewModel) : Callback<Any> {

    override fun onFailure(call: retrofit2.Call<Any>, t: Throwable) {
        if (call.isCanceled) {
            return
        }
        viewModel.refreshItems()
    }

    override fun onResponse(call: retrofit2.Call<Any>, response: Response<Any>) {
        if (call.isCanceled) {
            return
        }
        // A non-successful response or a bizCode other than 10000 adds nothing, but still reaches
        // refreshItems() below.
        if (response.isSuccessful) {
            if (response.body() != null
                && (response.body() as BaseResponse<*>).bizCode == 10000
            ) {
                val baseRecommendResponse: BaseResponse<List<ListArticle>> =
                    response.body() as BaseResponse<List<ListArticle>>
                baseRecommendResponse.data?.forEachIndexed { index, recommendArticle ->
                    val item = NewsDetailItem<ListArticle>()
                    item.data = recommendArticle
                    // The 0-based position within this response is written onto the article
                    // itself.
                    recommendArticle.indexOfRecommend = index
                    item.type = 6
                    viewModel.topItems.add(item)

                }
            }
        }
        viewModel.refreshItems()
    }
}
