/*
 * Handles the main article load of the detail screen. On success it reports load timing,
 * re-enables actions and stores the article. It then either shows the empty state, or binds the
 * article, fills a football-match list, prefetches, and chains the dynamic detail request whose
 * result ArticleDetailObserver merges in. On error it reports the failure and shows the error
 * state. Both paths stop early once the activity is finishing.
 */
package app.newsdetail.support;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.widget.decoration.Decoration;
import com.fentedex.news.adapter.FeedMatchesAdapter;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.football.data.Match;
import com.fentedex.news.newsdetail.NewsDetailActivity;
import com.galviza.news.more.ke.R;

import app.util.DisplayFormatter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class ArticleObserver implements Observer<BaseResponse<ListArticle>>
{
    public final NewsDetailActivity activity;
    /**
     * The moment the load began, passed to reportNewsLoad together with the outcome.
     */
    public final long startTime;

    public ArticleObserver(NewsDetailActivity activity, long startTime)
    {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public final void onSubscribe(@NonNull Disposable d)
    {
        activity.articleDisposable = d;
    }

    @Override
    public final void onNext(@NonNull BaseResponse<ListArticle> data)
    {
        if (activity.isFinishing())
        {
            return;
        }
        NewsDetailActivity.reportNewsLoad(startTime, activity.articleId, null, true, activity.isFromPush);
        activity.setActionsEnabled(true);

        activity.article = data.data;
        // The empty state appears when there is no article, the article has no id, or originalMode
        // is 0 and the body is empty. An article with originalMode 1 and an empty body is
        // therefore still bound.
        if (activity.article == null || TextUtils.isEmpty(activity.article.id) || activity.article.originalMode == 0 && TextUtils.isEmpty(activity.article.body))
        {
            activity.loadingView.showEmpty(0, null, null, activity.isFromPush);
        }
        else
        {
            activity.bindArticle(true);
            if (activity.article != null && activity.article.footballMatches != null && activity.article.footballMatches.size() > 0)
            {
                for (Match match : activity.article.footballMatches)
                {
                    // Each match's start time must be a numeric string, because it is parsed with
                    // Long.parseLong before it is formatted.
                    match.setStartTimestr(DisplayFormatter.formatRelativeDate(Long.parseLong(match.getStartTime()), false));
                }
                // ViewStub.inflate takes the stub out of the hierarchy, so on a later response
                // findViewById returns null and the match list is not set up twice.
                ViewStub viewStub = (ViewStub) activity.findViewById(R.id.view_stub_football_match);
                if (viewStub != null)
                {
                    View inflate = viewStub.inflate();
                    RecyclerView recommendMatches = (RecyclerView) inflate.findViewById(R.id.rv_recommend_matches);
                    // Focus and nested scrolling are turned off, so the inner match list neither
                    // takes focus nor scrolls on its own inside the detail page.
                    recommendMatches.setFocusable(false);
                    recommendMatches.setNestedScrollingEnabled(false);
                    recommendMatches.addItemDecoration(new Decoration(recommendMatches.getContext(),
                            com.google.android.gms.iid.b_2.e(1, activity), com.google.android.gms.iid.b_2.e(16, activity),
                            com.google.android.gms.iid.b_2.e(16, activity)));
                    recommendMatches.setAdapter(new FeedMatchesAdapter(activity.article.footballMatches, "refer_article_detail"));
                }
            }
            activity.prefetchArticle(activity.article);

            // The dynamic request is issued only on the bound branch, so the empty-state path
            // never starts it.
            Observable<BaseResponse<ListArticle>> dynamicDetail = activity.apiService.getContentDynamic(activity.articleId);
            // The request is wrapped by the ioToMain helper and the response-code transformer
            // before ArticleDetailObserver subscribes. Its Disposable then overwrites the one
            // stored by this observer.
            androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(dynamicDetail)
                    .compose(new androidx.recyclerview.widget.ResponseCodeCheck())
                    .subscribe(new ArticleDetailObserver(activity));
        }
    }

    @Override
    public final void onError(@NonNull Throwable t)
    {
        if (activity.isFinishing())
        {
            return;
        }
        // The same report call records the failure, with the throwable and success set to false.
        NewsDetailActivity.reportNewsLoad(startTime, activity.articleId, t, false, activity.isFromPush);
        activity.setActionsEnabled(true);

        activity.loadingView.showError(0, null, null, activity.isFromPush);
    }

    @Override
    public final void onComplete()
    {
    }
}
