/*
 * A Runnable that builds a FeedComment from the sent text and the signed-in user, stores it on the
 * view's article as myComment and binds it to the view. The target must be a CommentInfoView, and
 * run never reads the type field.
 */
package androidx.browser.trusted;

import android.text.TextUtils;

import com.fentedex.common.account.AccountManager;
import com.fentedex.news.data.FeedComment;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.widget.CommentInfoView;

/**
 * Posted after the user sent a comment from a CommentInfoView (type 1): shows the sent text as the
 * user's own comment under the view's article.
 */
public final class ShowSentCommentTask implements Runnable {
    public final int type;
    public final Object target;
    public final String text;

    public ShowSentCommentTask(int type, Object target, String text) {
        this.type = type;
        this.target = target;
        this.text = text;
    }

    @Override
    public void run() {
        CommentInfoView view = (CommentInfoView) target;
        ListArticle article = view.article;
        // Nothing changes for an empty text or a view without an article.
        if (article == null || TextUtils.isEmpty(text)) {
            return;
        }
        FeedComment comment = new FeedComment();
        AccountManager accountManager = AccountManager.getInstance();
        // With nobody signed in, the comment carries only its text, with no poster id or nickname.
        if (accountManager.user != null) {
            comment.postUserId = accountManager.user.id;
            comment.replyerNickName = accountManager.getNickName();
        }
        comment.hotCommentText = text;
        // Kept on the article as well as bound to the view, so the comment stays with the article
        // itself.
        article.myComment = comment;
        view.bindMyComment(comment);
    }
}
