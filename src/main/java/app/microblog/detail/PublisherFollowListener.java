/*
 * Updates a publisher's follow state after a follow request and shows it in the view. On success
 * the new state is stored in the article before the view check, so it persists even when the
 * screen is gone; on error the stored state is shown unchanged.
 */
package app.microblog.detail;

import app.article.view.ArticleListView;

import com.fentedex.news.data.ListArticle;
import com.fentedex.news.follow.FollowManager;
import com.fentedex.news.microblog.presenter.MicroBlogDetailPresenter;

public final class PublisherFollowListener implements FollowManager.FollowCallback{
    public final MicroBlogDetailPresenter presenter;
    public final ListArticle article;

    public PublisherFollowListener(MicroBlogDetailPresenter presenter, ListArticle article) {
        this.presenter = presenter;
        this.article = article;
    }

    @Override
    public void onResult(boolean isCollect) {
        article.publisher.isFollow = isCollect;
        ArticleListView view1 = presenter.getView();
        if (null == view1 || view1.isFinishing()) return;
        view1.showEmpty(article.publisher.isFollow);
    }

    @Override
    public void onError() {
        ArticleListView view1 = presenter.getView();
        if (null == view1 || view1.isFinishing()) return;
        view1.showEmpty(article.publisher.isFollow);
    }
}
