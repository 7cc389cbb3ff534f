/*
 * Routes six kinds of RxJava events by type code, each to its own target. The targets are a match
 * fragment for subscriptions, an article list presenter for comment counts, the For You presenter
 * for a loading state, a micro blog detail page for shares, the news detail screen for a comment
 * reload, and a user info fragment for any other code. The target's class and the event's class
 * must fit the code, or the casts fail.
 */
package app.football.callback;

import android.text.TextUtils;

import com.fentedex.news.adapter.ContentListener;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.football.fragment.MatchFragment;
import com.fentedex.news.fragment.ArticleListFragment;
import com.fentedex.news.fragment.ForyouFragment;
import com.fentedex.news.microblog.ui.MicroBlogDetailFragment;
import com.fentedex.news.newsdetail.NewsDetailActivity;
import com.fentedex.news.user.UserInfoFragment;

import app.model.event.MatchEvent;
import app.model.event.TextEvent;
import app.model.event.TextState;
import app.newsdetail.support.PostInfoCallback;
import app.tribe.ui.TribeInfoEvent;

public final class SelectTeamSuccessHandler implements io.reactivex.functions.Consumer {
    public final Object target;
    public final int type;

    public SelectTeamSuccessHandler(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                ((MatchFragment) this.target).onSubscribeEvent((MatchEvent) obj);
                return;
            case 1:
                ((ArticleListFragment) this.target).presenter.updateCommentNumTopicId((TextState) obj);
                return;
            case 2:
                ForyouFragment fragment = (ForyouFragment) this.target;
                TribeInfoEvent tribeInfoEvent = (TribeInfoEvent) obj;
                int i = ForyouFragment.DEFAULT_STATE;
                ((ContentListener) fragment.presenter).showLoading();
                break;
            case 3:
                MicroBlogDetailFragment microBlogDetailFragment = (MicroBlogDetailFragment) this.target;
                TextEvent textEvent = (TextEvent) obj;
                // A share counts once per article: shareNum rises only if the event text equals
                // the article id and the article is not yet marked shared, so shareNum 5 becomes 6
                // and later matching events leave it at 6.
                if (textEvent != null) {
                    if (TextUtils.equals(textEvent.text, microBlogDetailFragment.article.id)) {
                        ListArticle listArticle = microBlogDetailFragment.article;
                        if (!listArticle.isShare) {
                            listArticle.shareNum++;
                            listArticle.isShare = true;
                            // The status view is refreshed with the "share" key after both fields
                            // change.
                            microBlogDetailFragment.statusView.updateStatus("share");
                            return;
                        }
                        return;
                    }
                    return;
                }
                // A null event changes nothing on the page.
                int i2 = MicroBlogDetailFragment.DEFAULT_STATE;
                microBlogDetailFragment.getClass();
                break;
            case 4:
                NewsDetailActivity newsDetailActivity = (NewsDetailActivity) this.target;
                int i3 = NewsDetailActivity.DEFAULT_INDEX;
                // Re-requests the topic's comments with enqueue, so this returns before the reply
                // arrives; PostInfoCallback handles the result.
                newsDetailActivity.apiService.getAllComments(newsDetailActivity.topicId, null, null, "3").enqueue(new PostInfoCallback(newsDetailActivity, true));
                return;
            default:
                UserInfoFragment userInfoFragment = (UserInfoFragment) this.target;
                // Any code above 4 lands here and reloads the user info for this fragment.
                UserInfoFragment.reloadUserInfo(userInfoFragment);
                return;
        }
    }
}
