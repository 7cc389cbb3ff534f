/*
 * View contract for an article list: the refresh indicator, current data, the empty state, showing
 * articles with a loadMore flag, and a finishing check.
 */
package app.article.view;

import com.fentedex.common.mvpbase.BaseView;
import com.fentedex.news.data.ListArticle;

public interface ArticleListView extends BaseView {

    void setRefreshing(boolean notifyFrequently);

    ListArticle getData();

    void showEmpty(boolean noArticle);

    void showArticles(ListArticle listArticle,boolean loadMore);

    boolean isFinishing();
}
