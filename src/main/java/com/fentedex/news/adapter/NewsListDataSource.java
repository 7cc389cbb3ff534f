/*
 * Contract for the sources that feed a news list: cached articles are returned synchronously,
 * while a page load, the headline list and the recommended articles are delivered later through
 * DataCallback.
 */
package com.fentedex.news.adapter;

import androidx.annotation.NonNull;

import com.fentedex.news.data.BaseData;
import com.fentedex.news.data.HeadlineBean;
import com.fentedex.news.data.ListArticle;

import java.util.List;

public abstract interface NewsListDataSource {
  /**
   * Annotated non-null. Implementations return an empty list rather than null.
   */
  @NonNull
  List<ListArticle> getCachedArticles();
  
  /**
   * The boolean is the refresh flag; in LocalNewsModel true drops the paging cursor and starts
   * from the first page.
   */
  void getData(boolean paramBoolean, DataCallback<List<BaseData>> paramDataCallback);
  
  void getHeadlineList(String paramString1, int paramInt, String paramString2, DataCallback<HeadlineBean> paramDataCallback);
  
  void getRecommendArticleList(String paramString, DataCallback<List<ListArticle>> paramDataCallback);
}
