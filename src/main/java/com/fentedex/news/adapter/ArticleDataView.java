package com.fentedex.news.adapter;

/**
 * Article data source that can also apply comment actions.
 */
public interface ArticleDataView extends ArticleDataSource2 {
  void applyCommentAction(CommentManager.Action paramAction);
}
