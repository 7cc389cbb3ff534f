/*
 * Receives the post behind the article. On result 100 it rebuilds allComments as rows of type 8,
 * stores the comment count as recommendPosition, and announces the count and the like state on the
 * event bus. Like the other detail callbacks, it lowers pendingRequests and rebuilds the item
 * list. When scrollToComment is set, it then scrolls to the first post comment and, if a web view
 * exists, schedules a reveal task 50 ms later. Calls that end while the activity is finishing, or
 * after cancellation, change nothing.
 */
package app.newsdetail.support;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.data.Comment;
import com.fentedex.news.data.MatchPostInfoResponse;
import com.fentedex.news.newsdetail.NewsDetailActivity;

import app.model.event.MatchPostHolder;
import app.model.event.StateEvent;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PostInfoCallback implements Callback<MatchPostInfoResponse>
{
    public final NewsDetailActivity activity;
    public final boolean scrollToComment;

    public PostInfoCallback(NewsDetailActivity activity, boolean scrollToComment)
    {
        this.activity = activity;
        this.scrollToComment = scrollToComment;
    }

    @Override
    public final void onResponse(@NonNull Call<MatchPostInfoResponse> call, @NonNull Response<MatchPostInfoResponse> response)
    {
        if (activity.isFinishing() || call.isCanceled())
        {
            return;
        }

        if (response.isSuccessful())
        {
            MatchPostInfoResponse res = response.body();
            if (res != null && res.result == 100 && res.post != null)
            {
                activity.allComments.clear();
                if (TextUtils.isEmpty(res.post.commentCount))
                {
                    activity.recommendPosition = 0;
                }
                else
                {
                    // commentCount must be a decimal string: for example "12" gives
                    // recommendPosition 12, while an empty or null value gives 0.
                    activity.recommendPosition = Integer.parseInt(res.post.commentCount);
                }

                // Both events carry the activity's topicId, and the like state is true only for
                // the string "1".
                RxEventBus.Holder.INSTANCE.post(new MatchPostHolder(activity.topicId, activity.recommendPosition));
                RxEventBus.Holder.INSTANCE.post(new StateEvent(activity.topicId, TextUtils.equals("1", res.post.like), false));
                List<Comment> postComments = res.post.comments;
                if (postComments != null)
                {
                    boolean first = true;
                    for (Comment comment : postComments)
                    {
                        NewsDetailItem<Comment> item = new NewsDetailItem<>();
                        item.type = 8;
                        item.data = comment;
                        item.first = first;
                        first = false;

                        activity.allComments.add(item);
                    }
                }

                // The count-down and refresh happen before the scroll search, so the rows below
                // are in itemList when it runs.
                activity.pendingRequests--;
                NewsDetailActivity.refreshDetailItems(activity);
                if (scrollToComment)
                {
                    // The first row of type 8 is the first post comment. If the list has none,
                    // nothing scrolls and nothing is reported.
                    for (int i = 0; i < activity.itemList.size(); i++)
                    {
                        NewsDetailItem<?> item = (NewsDetailItem<?>) activity.itemList.get(i);
                        if (item.type == 8)
                        {
                            activity.reportVisibleRecommendations();
                            activity.detailRecyclerView.scrollToPosition(i);
                            if (activity.newsWebView != null)
                            {
                                // The reveal is posted 50 ms after the scroll request, and only
                                // when the activity has a web view.
                                activity.headerViewPager.postDelayed(new androidx.core.widget.CommentsRevealTask(activity, 1), 50L);
                            }
                            break;
                        }
                    }
                }
                return;
            }
        }

        // Any unsuccessful status or other result code still counts down and rebuilds, exactly
        // once per response.
        activity.pendingRequests--;
        NewsDetailActivity.refreshDetailItems(activity);
    }

    @Override
    public final void onFailure(@NonNull Call<MatchPostInfoResponse> call, @NonNull Throwable throwable)
    {
        // A failure while finishing or after cancellation leaves the pending count untouched.
        if (activity.isFinishing() || call.isCanceled())
        {
            return;
        }

        activity.pendingRequests--;
        // With scrollToComment set, a failure only counts down, and the item list is not rebuilt
        // here.
        if (!scrollToComment)
        {
            NewsDetailActivity.refreshDetailItems(activity);
        }
    }
}
