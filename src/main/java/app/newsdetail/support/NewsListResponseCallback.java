/*
 * Fills the activity's related-news list from a Retrofit response and passes it to
 * bindRelatedNews. A failed call does nothing.
 */
package app.newsdetail.support;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.newsdetail.NewsDetailActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NewsListResponseCallback implements Callback<BaseResponse<List<ListArticle>>> {

    public final NewsDetailActivity activity;

    public NewsListResponseCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Failures are ignored, so the previous related list stays as it was.
     */
    @Override
    public void onFailure(Call<BaseResponse<List<ListArticle>>> call, Throwable t) {

    }

    @Override
    public void onResponse(Call<BaseResponse<List<ListArticle>>> call, Response<BaseResponse<List<ListArticle>>> response) {
        NewsDetailActivity activity=this.activity;
        // Skips canceled calls, finishing activities, HTTP errors, null bodies and any bizCode
        // other than 10000.
        if (!call.isCanceled() && !activity.isFinishing() && response.isSuccessful() && response.body() != null && response.body().bizCode == 10000) {
            // Null or empty data leaves the old list in place and skips binding.
            if (response.body().data != null && response.body().data.size() > 0) {
                // The activity's own list is cleared and refilled in place, so the activity keeps
                // the same list object.
                final ArrayList<ListArticle> dta = activity.readerComments;
                dta.clear();
                for (ListArticle readerComment : response.body().data) {
                    // Entries of type -4 are dropped, so five articles with one of type -4 bind
                    // four.
                    if (readerComment.getType() != -4) {
                        dta.add(readerComment);
                    }
                }
                activity.bindRelatedNews(dta);
            }
        }
    }

}
