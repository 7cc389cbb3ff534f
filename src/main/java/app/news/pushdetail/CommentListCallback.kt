/*
 * Retrofit callback that turns a comment-list response into type 7 items in
 * viewModel.recommendItems and then calls refreshItems(). The list is cleared only when the HTTP
 * response is successful. A successful response whose result is not 100 therefore leaves the list
 * empty. A failed call, or a non-2xx response that was not cancelled, still refreshes.
 */
package app.news.pushdetail

import com.fentedex.common.data.CircleBaseResponse
import com.fentedex.news.data.Comment
import com.fentedex.news.newsdetail.push.PushNewsDetailsViewModel
import app.newsdetail.support.NewsDetailItem
import retrofit2.Callback
import retrofit2.Response

class CommentListCallback(val viewModel: PushNewsDetailsViewModel) : Callback<Any?> {

    override fun onFailure(call: retrofit2.Call<Any?>, t: Throwable) {
        viewModel.refreshItems()
    }

    override fun onResponse(call: retrofit2.Call<Any?>, response: Response<Any?>) {
        // Cancelled calls return without refreshing. onFailure has no such check.
        if (call.isCanceled) {
            return
        }
        if (response.isSuccessful) {
            viewModel.recommendItems.clear()
            val body = response.body() as CircleBaseResponse<List<Comment>>?
            if (body != null && body.result == 100) {
                body.data?.forEachIndexed { index, comment ->
                    val commentItem = NewsDetailItem<Comment>()
                    commentItem.type = 7
                    commentItem.data = comment
                    // Only the comment at index 0 is flagged first.
                    commentItem.first = index == 0
                    viewModel.recommendItems.add(commentItem)

                }
            }
        }

        viewModel.refreshItems()
    }
}
