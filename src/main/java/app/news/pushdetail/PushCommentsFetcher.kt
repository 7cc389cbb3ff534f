/*
 * Sends the request with the fixed argument "3" and hands the response to
 * MatchPostResponseCallback, built with the view model and topic id.
 */
package app.news.pushdetail

import com.fentedex.news.newsdetail.push.PushNewsDetailActivity
import app.model.event.TextState

/** Fetch comments for current topic */
class PushCommentsFetcher(private val activity: PushNewsDetailActivity) : ((TextState) -> Unit) {
    override fun invoke(p1: TextState) {
        val viewModel = activity.viewModel
        val topicId = viewModel.articleLiveData.value?.topicId

        // No request is sent while the article is not loaded or has no topicId.
        if (topicId != null) {
            viewModel.apiService
                .getAllComments(topicId, null, null, "3")
                .enqueue(MatchPostResponseCallback(viewModel, topicId, true))
        }
    }
}
