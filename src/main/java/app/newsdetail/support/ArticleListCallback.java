/*
 * Adapts a Retrofit article-list call to a DataCallback paging adapter. A cancelled call reaches
 * the adapter in neither form. A success with business code 10000 passes its list to onGetData,
 * and every other response ends in onFailure.
 */
package app.newsdetail.support;

import androidx.annotation.Nullable;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.adapter.DataCallback;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.newsdetail.NewsDetailActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ArticleListCallback implements Callback<BaseResponse<List<ListArticle>>>
{
    public final DataCallback adapter;

    public ArticleListCallback(DataCallback pagingAdapter)
    {
        this.adapter = pagingAdapter;
    }

    @Override
    public final void onResponse(@Nullable Call<BaseResponse<List<ListArticle>>> call, @Nullable Response<BaseResponse<List<ListArticle>>> response)
    {
        // Cancellation is checked first, so a dropped page reaches the adapter neither as data nor
        // as a failure.
        if (call != null && call.isCanceled())
        {
            return;
        }
        if (response != null && response.isSuccessful() && response.body() != null)
        {
            // Only bizCode 10000 reaches onGetData. Other codes and HTTP errors are reported
            // through onFailure.
            if (response.body().bizCode == 10000)
            {
                List<ListArticle> articles = response.body().data;
                adapter.onGetData(articles);
                return;
            }
        }
        // One generic exception covers a null response, an unsuccessful HTTP status, a null body
        // and any other code, so the adapter cannot tell these cases apart.
        adapter.onFailure(new Exception("Article list request failed"));
    }

    @Override
    public final void onFailure(@Nullable Call<BaseResponse<List<ListArticle>>> call, @Nullable Throwable t)
    {
        // Transport failures pass their throwable straight through, and this path has no
        // cancellation check.
        adapter.onFailure(t);
    }
}
