/*
 * Appends the recommended articles for the detail page as rows of type 6, recording each article's
 * position in the response in indexOfRecommend. Every response that arrives before finishing and
 * is not cancelled lowers pendingRequests and rebuilds the item list, whatever its status or code.
 */
package app.newsdetail.support;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.newsdetail.NewsDetailActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RecommendCallback implements Callback<BaseResponse<List<ListArticle>>>
{
    public final NewsDetailActivity activity;

    public RecommendCallback(NewsDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(@Nullable Call<BaseResponse<List<ListArticle>>> call, @Nullable Response<BaseResponse<List<ListArticle>>> response)
    {
        if (activity.isFinishing() || call != null && call.isCanceled())
        {
            return;
        }

        if (response != null && response.isSuccessful() && response.body() != null)
        {
            if (response.body().bizCode == 10000)
            {
                // The index counts from 0 in response order, so three articles get 0, 1 and 2.
                int index = 0;
                List<ListArticle> articles = response.body().data;
                // A body with code 10000 is expected to carry a non-null list, which is iterated
                // directly.
                for (ListArticle article : articles)
                {
                    NewsDetailItem<ListArticle> item = new NewsDetailItem<>();
                    item.data = article;
                    article.indexOfRecommend = index;
                    item.type = 6;
                    // Rows are appended rather than replaced, so recommendArticles keeps any rows
                    // it already held.
                    activity.recommendArticles.add(item);
                    index++;
                }
            }
        }

        activity.pendingRequests--;
        NewsDetailActivity.refreshDetailItems(activity);
    }

    @Override
    public final void onFailure(@NonNull Call<BaseResponse<List<ListArticle>>> call, @NonNull Throwable throwable)
    {
        // Failures use the same finishing and cancellation guard as responses before counting
        // down.
        if (activity.isFinishing() || call.isCanceled())
        {
            return;
        }

        activity.pendingRequests--;
        NewsDetailActivity.refreshDetailItems(activity);
    }
}
