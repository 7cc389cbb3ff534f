/*
 * Adds a row of related articles right under the article that asked for them once the model
 * answers. It writes into the presenter's listArticles, oldDatas and newDatas and diffs to its
 * adapter, following the presenter's snapshot-then-diff order.
 */
package com.fentedex.news.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.fentedex.news.adapter.holder.ArticleListData;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.data.ListArticle;

import java.util.List;

public final class RelatedArticlesCallback implements DataCallback {
    public final BaseNewsListPresenter<?> presenter;
    public final ListArticle sourceArticle;

    public RelatedArticlesCallback(BaseNewsListPresenter<?> presenter, ListArticle sourceArticle) {
        this.presenter = presenter;
        this.sourceArticle = sourceArticle;
    }

    @Override
    public void onGetData(Object o) {
        List<ListArticle> list = (List<ListArticle>) o;
        // A row is added only if the article still wants related news and at least 3 came back;
        // more than 8 are cut to the first 8. Example: 12 results give a row of 8, 2 give none.
        if (!this.sourceArticle.isShowRelatedNews) {
            return;
        }

        if (list.size() < 3) {
            return;
        }

        if (list.size() > 8) {
            list = list.subList(0, 8);
        }

        // Checked again because another response may already have added a related row; nothing is
        // added once the article has left the list.
        int index = presenter.listArticles.indexOf(this.sourceArticle);
        if (index == -1) {
            return;
        }
        if (index != presenter.listArticles.size() - 1) {
            BaseData baseData = presenter.listArticles.get(index + 1);
            if (baseData.getType() == -6) {
                return;
            }
        }
        ArticleListData listData = new ArticleListData();
        listData.articles = list;
        presenter.listArticles.add(presenter.listArticles.indexOf(this.sourceArticle) + 1,
                listData);

        // The row is inserted into both lists directly, after the source article in each, instead
        // of rebuilding newDatas from listArticles.
        presenter.oldDatas.clear();
        presenter.oldDatas.addAll(presenter.newDatas);
        presenter.newDatas.add(presenter.newDatas.indexOf(this.sourceArticle) + 1, listData);
        DiffUtil.calculateDiff(new DiffCallback(presenter.oldDatas, presenter.newDatas))
                .dispatchUpdatesTo(presenter.adapter);
    }

    @Override
    public void onFailure(Throwable th) {
    }
}
