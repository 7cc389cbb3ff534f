/*
 * Wraps one ListArticle so that two holders are equal exactly when their articles are equal or
 * both null.
 */
package app.newsdetail.support;

import com.fentedex.news.data.ListArticle;

public final class ArticleHolder {

    public ListArticle article;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        boolean notEqual = o==null||getClass()!=o.getClass();
        if (notEqual)
            return false;
        ArticleHolder that = (ArticleHolder) o;
        return article != null ? article.equals(that.article) : that.article == null;
    }

    @Override
    public int hashCode() {
        // A null article hashes to 0, which keeps hashCode consistent with equals.
        return 0 + (article != null ? article.hashCode() : 0);
    }
}
