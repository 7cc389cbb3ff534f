/*
 * Retrofit callback for the first page of post comments. A valid response replaces the fragment's
 * comment list with type-1 ListItems and flags the first comment. It counts down the fragment's
 * pending loads after any response that passes the guard; a failure shows the error page.
 */
package clicklistener;

import androidx.annotation.NonNull;

import com.fentedex.news.data.Comment;
import com.fentedex.news.data.MatchPostInfoResponse;
import com.fentedex.news.newsdetail.original.OriginalCommentsFragment;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PostInfoCallback implements Callback<MatchPostInfoResponse>
{
    @NonNull
    public final OriginalCommentsFragment fragment;

    public PostInfoCallback(@NonNull OriginalCommentsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(@NonNull Call<MatchPostInfoResponse> call,
                           @NonNull Response<MatchPostInfoResponse> response)
    {
        // Stale results are dropped when the fragment is detached, its host activity is missing or
        // finishing, or the call is cancelled.
        if (fragment.isDetached()
                || fragment.hostActivity == null
                || fragment.hostActivity.isFinishing()
                || call.isCanceled())
        {
            return;
        }

        if (response.isSuccessful())
        {
            MatchPostInfoResponse postInfoResponse = response.body();
            // Only result 100 with a post rebuilds the list; other responses keep the old
            // comments.
            if (postInfoResponse != null && postInfoResponse.result == 100 && postInfoResponse.post != null)
            {
                List<Comment> comments = postInfoResponse.post.comments;
                // Cleared even when comments is null or empty, so a valid response with no
                // comments leaves the list empty.
                fragment.comments.clear();
                if (null != comments && comments.size() > 0)
                {
                    comments.get(0).isFirst = true;
                    for (Comment comment : comments)
                    {
                        ListItem<Comment> item = new ListItem<>();
                        item.type = 1;
                        item.data = comment;

                        fragment.comments.add(item);
                    }
                }
            }
        }

        // Reached for HTTP errors and other result codes too, so this request always counts down
        // once when not dropped.
        OriginalCommentsFragment.onCountDown(fragment);
    }

    @Override
    public void onFailure(@NonNull Call<MatchPostInfoResponse> call, @NonNull Throwable t)
    {
        if (fragment.isDetached()
                || fragment.hostActivity == null
                || fragment.hostActivity.isFinishing()
                || call.isCanceled())
        {
            return;
        }

        // A failure shows the error page and skips the countdown.
        fragment.loadService.showCallback(ErrorCallback.class);
    }
}
