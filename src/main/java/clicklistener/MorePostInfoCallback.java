/*
 * Retrofit callback for a load-more page of post comments. It appends the new comments to the
 * fragment's list as type-1 ListItems and ends the refresh layout's load-more state: no more data
 * for an empty page, success after a list refresh otherwise. Failures end load-more
 * unsuccessfully, with a toast for connection and timeout errors. It never touches the fragment's
 * countdown.
 */
package clicklistener;

import androidx.annotation.NonNull;

import com.fentedex.common.BaseApp;
import com.fentedex.common.widget.ToastFactory;
import com.fentedex.news.data.Comment;
import com.fentedex.news.data.MatchPostInfoResponse;
import com.fentedex.news.newsdetail.original.OriginalCommentsFragment;
import com.galviza.news.more.ke.R;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MorePostInfoCallback implements Callback<MatchPostInfoResponse>
{
    @NonNull
    public final OriginalCommentsFragment fragment;

    public MorePostInfoCallback(@NonNull OriginalCommentsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(@NonNull Call<MatchPostInfoResponse> call,
                           @NonNull Response<MatchPostInfoResponse> response)
    {
        // Stale results are dropped while the fragment is detached, its host activity is missing
        // or finishing, or the call is cancelled; load-more is left unfinished in that case.
        if (fragment.isDetached()
                || fragment.hostActivity == null
                || fragment.hostActivity.isFinishing()
                || call.isCanceled())
        {
            return;
        }

        if (response.isSuccessful())
        {
            MatchPostInfoResponse moreResponse = response.body();
            if (moreResponse != null && moreResponse.result == 100 && moreResponse.post != null)
            {
                // Items are gathered first so emptiness can decide how load-more ends; null
                // comments count as an empty page.
                List<ListItem<Comment>> addList = new ArrayList<>();
                List<Comment> comments = moreResponse.post.comments;
                if (comments != null)
                {
                    for (Comment comment : comments)
                    {
                        ListItem<Comment> item = new ListItem<>();
                        item.type = 1;
                        item.data = comment;
                        addList.add(item);
                    }
                }
                // Appends without clearing, so earlier pages stay in place.
                fragment.comments.addAll(addList);

                if (addList.isEmpty())
                {
                    fragment.refreshLayout.finishLoadMoreWithNoMoreData();
                }
                else
                {
                    fragment.updateCommentList();
                    fragment.refreshLayout.finishLoadMore(true);
                }
                // Returning here skips the unsuccessful finish below, which handles HTTP errors,
                // null bodies, result codes other than 100 and a missing post.
                return;
            }
        }
        fragment.refreshLayout.finishLoadMore(false);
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

        // 请求出错显示提示
        if (t instanceof ConnectException)
        {
            ToastFactory.makeNormalToast(1,
                    BaseApp.getAppContext().getString(R.string.no_connect)).show();
        }
        else if (t instanceof UnknownHostException)
        {
            ToastFactory.makeNormalToast(1,
                    BaseApp.getAppContext().getString(R.string.no_connect)).show();
        }
        else if (t instanceof SocketTimeoutException)
        {
            ToastFactory.makeNormalToast(1,
                    BaseApp.getAppContext().getString(R.string.time_out)).show();
        }

        // Every failure that passes the guard ends load-more as unsuccessful, whether or not a
        // toast was shown.
        fragment.refreshLayout.finishLoadMore(false);
    }
}
