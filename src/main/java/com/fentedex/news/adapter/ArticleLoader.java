/*
 * Extends NewsListDataSource with ad requests and loading one article's detail by a string into a
 * DataCallback.
 */
package com.fentedex.news.adapter;

import com.fentedex.news.data.ListArticle;

public interface ArticleLoader extends NewsListDataSource {
  void requestAds();
  
  void loadDetail(String paramString, DataCallback<ListArticle> paramArticleCallback);
}
