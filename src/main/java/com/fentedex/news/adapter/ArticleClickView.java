/*
 * Extends AdapterPresenter with one callback that receives a posted ListArticle.
 */
package com.fentedex.news.adapter;

import com.fentedex.news.data.ListArticle;

public interface ArticleClickView extends AdapterPresenter {
  void onArticlePosted(ListArticle paramListArticle);
}
