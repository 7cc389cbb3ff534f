/*
 * Retrofit callback for the related-articles request of an OriginalCommentsFragment. A successful
 * response replaces the fragment's related news and counts down the fragment's pending loads. A
 * network failure shows the error page instead.
 */
package clicklistener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.newsdetail.original.OriginalCommentsFragment;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ArticleListCallback implements Callback<BaseResponse<List<ListArticle>>>
{
    @NonNull
    public final OriginalCommentsFragment fragment;

    public ArticleListCallback(@NonNull OriginalCommentsFragment fragment)
    {this.fragment = fragment;}

    @Override
    public void onResponse(@Nullable Call<BaseResponse<List<ListArticle>>> call,
                           @Nullable Response<BaseResponse<List<ListArticle>>> response)
    {
        // Results are dropped once the fragment is detached, its host activity is gone or
        // finishing, or the call was cancelled, so a stale response never touches the UI.
        if (fragment.isDetached()
                || fragment.hostActivity == null
                || fragment.hostActivity.isFinishing()
                || call != null && call.isCanceled())
        {
            return;
        }

        if (response != null && response.isSuccessful() && response.body() != null)
        {
            final BaseResponse<List<ListArticle>> result = response.body();
            // Only bizCode 10000 replaces the list; for any other code the previous related news
            // is kept.
            if (result.bizCode == 10000)
            {
                fragment.relatedNews.clear();
                fragment.relatedNews.addAll(result.data);
            }
        }

        // Reached for every response that passes the guard, even an HTTP error or empty body, so
        // this load always counts down once.
        OriginalCommentsFragment.onCountDown(fragment);
    }

    @Override
    public void onFailure(@NonNull Call<BaseResponse<List<ListArticle>>> call,
                          @NonNull Throwable t)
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
