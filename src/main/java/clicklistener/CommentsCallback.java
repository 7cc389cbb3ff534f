/*
 * Retrofit callback for the hot-comments request of an OriginalCommentsFragment. It rebuilds the
 * fragment's hot comment list as type-1 ListItems, marked hot, with the first one flagged first.
 * After every response it counts down the fragment's pending loads; a failure shows the error
 * page.
 */
package clicklistener;

import androidx.annotation.NonNull;

import com.fentedex.common.data.CircleBaseResponse;
import com.fentedex.news.data.Comment;
import com.fentedex.news.newsdetail.original.OriginalCommentsFragment;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CommentsCallback implements Callback<CircleBaseResponse<List<Comment>>>
{
    @NonNull
    public final OriginalCommentsFragment fragment;

    public CommentsCallback(@NonNull OriginalCommentsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<CircleBaseResponse<List<Comment>>> call,
                           Response<CircleBaseResponse<List<Comment>>> response)
    {
        // Unlike the sibling callbacks, there is no detached or cancelled guard here, so the
        // fragment is updated even after it leaves its activity.
        if (response.isSuccessful())
        {
            final CircleBaseResponse<List<Comment>> baseResponse = response.body();
            if (baseResponse != null && baseResponse.result == 100)
            {
                final List<Comment> comments = baseResponse.data;
                // The old hot comments are cleared only when the new list is non-empty; an empty
                // or null list keeps the previous ones.
                if (null != comments && comments.size() > 0)
                {
                    fragment.hotComments.clear();
                    // Only the first comment is flagged first, while every comment is flagged hot.
                    comments.get(0).isFirst = true;
                    for (Comment comment : comments)
                    {
                        comment.isHot = true;
                        ListItem<Comment> item = new ListItem<>();
                        item.data = comment;
                        item.type = 1;
                        fragment.hotComments.add(item);
                    }
                }
            }
        }

        // Called on every response, including HTTP errors and result codes other than 100.
        OriginalCommentsFragment.onCountDown(fragment);
    }

    @Override
    public void onFailure(Call<CircleBaseResponse<List<Comment>>> call, Throwable t)
    {
        fragment.loadService.showCallback(ErrorCallback.class);
    }
}
