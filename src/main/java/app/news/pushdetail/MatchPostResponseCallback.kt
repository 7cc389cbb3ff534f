/*
 * Retrofit callback for a match post. When the body has result 100 and a post, it does three
 * things: it rebuilds viewModel.commentItems from the post's comments as type 8 items, posts the
 * comment count and like state on RxEventBus, and refreshes the items. isRefresh changes the side
 * effects. A failed refresh does nothing, while a failed non-refresh call still calls
 * refreshItems(). A successful refresh also sets errorLiveData to true.
 */
package app.news.pushdetail

import android.text.TextUtils
import app.model.event.MatchPostHolder
import app.model.event.StateEvent
import app.newsdetail.support.NewsDetailItem
import com.fentedex.common.utils.RxEventBus
import com.fentedex.news.data.Comment
import com.fentedex.news.data.MatchPostInfoResponse
import com.fentedex.news.newsdetail.push.PushNewsDetailsViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 比赛帖子信息 Callback
 */
class MatchPostResponseCallback(
    val viewModel: PushNewsDetailsViewModel,
    val postId: String,
    val isRefresh: Boolean
) : Callback<MatchPostInfoResponse> {

    override fun onFailure(call: Call<MatchPostInfoResponse>, t: Throwable) {
        if (call.isCanceled) {
            return
        }

        // When isRefresh is set, failures leave the current items exactly as they are.
        if (!isRefresh) {
            viewModel.refreshItems()
        }
    }

    override fun onResponse(call: Call<MatchPostInfoResponse>, response: Response<MatchPostInfoResponse>) {
        if (call.isCanceled) {
            return
        }

        if (response.isSuccessful) {
            val body = response.body()
            // commentItems is cleared only inside this check. Any other result keeps the old
            // comments and skips refreshItems() entirely.
            if (body != null && body.result == 100 && body.post != null) {
                // 清除
                viewModel.commentItems.clear()

                // 添加
                val commentCount = body.post.commentCount?.toInt() ?: 0
                val bus = RxEventBus.Holder.INSTANCE
                // A null commentCount is posted as 0.
                bus.post(MatchPostHolder(postId, commentCount))

                // Only the exact string "1" counts as liked. Null or any other value posts false.
                val liked = TextUtils.equals("1", body.post.like)
                bus.post(StateEvent(postId, liked, false))

                body.post.comments?.forEachIndexed { index, comment ->
                    val commentItem = NewsDetailItem<Comment>()
                    commentItem.type = 8
                    commentItem.data = comment
                    // Only the first comment gets first = true.
                    commentItem.first = index == 0
                    viewModel.commentItems.add(commentItem)
                }

                // refresh
                viewModel.refreshItems()

                if (isRefresh) {
                    viewModel.errorLiveData.value = true
                }
            }
        }
    }
}
