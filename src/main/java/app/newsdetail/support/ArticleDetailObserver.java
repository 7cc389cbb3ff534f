/*
 * Applies the dynamic detail response to an article that is already shown. It copies the counters,
 * like state, publisher and topic into the activity's article. It then rebinds the title panel and
 * comment bar, redraws the list and, outside offline mode, starts the recommendation load. It
 * writes to the same articleDisposable field as ArticleObserver, so the newer subscription's
 * handle overwrites the older one.
 */
package app.newsdetail.support;

import androidx.annotation.NonNull;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.newsdetail.NewsDetailActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class ArticleDetailObserver implements Observer<BaseResponse<ListArticle>>
{
    public final NewsDetailActivity activity;

    public ArticleDetailObserver(NewsDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSubscribe(@NonNull Disposable d)
    {
        activity.articleDisposable = d;
    }

    @Override
    public final void onNext(@NonNull BaseResponse<ListArticle> data)
    {
        ListArticle dynamicArticle = data.data;
        // A response without data is dropped.
        if (dynamicArticle == null)
        {
            return;
        }
        // The copy runs even when the activity is finishing, because that check comes after it;
        // only the view work below is skipped.
        activity.article.commentNum = dynamicArticle.commentNum;
        activity.article.like = dynamicArticle.like;
        activity.article.likeNum = dynamicArticle.likeNum;
        activity.article.publisher = dynamicArticle.publisher;
        activity.article.repostNum = dynamicArticle.repostNum;
        activity.article.shareNum = dynamicArticle.shareNum;
        activity.article.viewNum = dynamicArticle.viewNum;
        activity.article.showViewNum = dynamicArticle.showViewNum;
        activity.article.topicId = dynamicArticle.topicId;
        if (activity.isFinishing() || activity.isDestroyed())
        {
            return;
        }
        activity.bindTitlePanel();
        // The activity-level topicId is taken from the freshly copied article, so the post-info
        // events, which carry activity.topicId, use the dynamic value.
        activity.topicId = activity.article.topicId;
        // A new CommentBottomListener is built on each response, and the bar is given the article
        // with its updated counts.
        activity.commentBottomView.setData(activity.article, "refer_article_detail", new CommentBottomListener(activity));

        if (activity.detailAdapter != null)
        {
            activity.detailAdapter.notifyDataSetChanged();
        }
        if (!activity.isOfflineMode)
        {
            activity.loadRecommendations(activity.article.isSummary);
        }
    }

    /**
     * Errors are ignored, so the article keeps the values that ArticleObserver stored.
     */
    @Override
    public final void onError(@NonNull Throwable t)
    {
    }

    @Override
    public final void onComplete()
    {
    }
}
