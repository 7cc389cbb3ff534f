package com.fentedex.news.adapter;

/**
 * Article data source that can also refresh its list and update comments.
 */
public interface ArticleLoader extends ArticleDataSource2 {
  void refreshList();
  
  void updateComments(String paramString, ArticleCallback paramArticleCallback);
}
