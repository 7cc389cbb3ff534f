/*
 * Receives the hot-comment list for the detail page and rebuilds the activity's hotComments as
 * rows of type 7, with the first row marked. A response that is not cancelled, and any failure,
 * lowers the activity's pending request count by one. Each then asks the activity to rebuild its
 * item list.
 */
package app.newsdetail.support;

import androidx.annotation.NonNull;

import com.fentedex.common.data.CircleBaseResponse;
import com.fentedex.news.data.Comment;
import com.fentedex.news.newsdetail.NewsDetailActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CommentsCallback implements Callback<CircleBaseResponse<List<Comment>>>
{
    public final NewsDetailActivity activity;

    public CommentsCallback(NewsDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(@NonNull Call<CircleBaseResponse<List<Comment>>> call, @NonNull Response<CircleBaseResponse<List<Comment>>> response)
    {
        if (activity.isFinishing() || call.isCanceled())
        {
            return;
        }

        if (response.isSuccessful())
        {
            // The list is cleared on any successful HTTP status, so a body with a result other
            // than 100, or with null data, leaves no hot comments.
            activity.hotComments.clear();
            boolean first = true;
            CircleBaseResponse<List<Comment>> res = response.body();
            // Only result code 100 counts as data. For example, three comments become rows whose
            // first flags are true, false and false.
            if (res != null && res.result == 100 && res.data != null)
            {
                for (Comment comment : res.data)
                {
                    NewsDetailItem<Comment> item = new NewsDetailItem<>();
                    item.type = 7;
                    item.data = comment;
                    item.first = first;
                    first = false;

                    activity.hotComments.add(item);
                }
            }
        }

        // This runs for both successful and unsuccessful HTTP statuses, so each non-cancelled
        // response counts down once.
        activity.pendingRequests--;
        NewsDetailActivity.refreshDetailItems(activity);
    }

    @Override
    public final void onFailure(@NonNull Call<CircleBaseResponse<List<Comment>>> call, @NonNull Throwable throwable)
    {
        // Unlike onResponse, the failure path does not check for finishing or cancellation and
        // does not touch hotComments; it counts down through a static helper.
        NewsDetailActivity.decrementPendingRequests(activity);
        NewsDetailActivity.refreshDetailItems(activity);
    }
}
