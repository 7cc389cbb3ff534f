/*
 * An RxJava predicate for list articles, plus a static helper that logs an exception's message
 * through the given logger.
 */
package androidx.constraintlayout.solver;

import android.text.TextUtils;

import com.fentedex.news.data.ListArticle;
import com.transsion.core.log.Logger;

import io.reactivex.functions.Predicate;

/** Keeps list articles that can be shown: a match (-9) or one with a title and an id. */
public final class ShowableArticleFilter implements Predicate<ListArticle> {
    @Override
    public boolean test(ListArticle article) {
        // A type -9 article passes even without a title or id, while an article of any other type
        // with an empty id is dropped.
        return article.getType() == -9 || (!TextUtils.isEmpty(article.title) && !TextUtils.isEmpty(article.id));
    }

    /** Logs the error's message after the prefix in the builder. */
    public static void logError(Exception e, StringBuilder prefix, Logger log) {
        // The builder is appended to in place and keeps the message after the call.
        log.e(prefix.append(e.getMessage()).toString());
    }
}
