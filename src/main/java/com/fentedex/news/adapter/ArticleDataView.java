/*
 * Extends NewsListDataSource with one method that applies a CommentManager.Action.
 */
package com.fentedex.news.adapter;

public interface ArticleDataView extends NewsListDataSource {
  void applyCommentAction(CommentManager.Action paramAction);
}
