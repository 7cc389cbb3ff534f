/*
 * Handles a (list, error) pair from a load. On error it only calls onFailure. On success it
 * records the last article's id as the paging key, logs "news_loaded_success", updates the cache,
 * and passes a copy of the list to the callback.
 */
package com.fentedex.news.adapter;

import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.data.ListArticle;

import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;
import java.util.List;

public final class ArticleLoadCallback implements BiConsumer {
  public final LocalNewsModel cache;
  
  public final DataCallback callback;
  
  public ArticleLoadCallback(LocalNewsModel paramLocalNewsModel, DataCallback paramDataCallback) {
    this.cache = paramLocalNewsModel;
    this.callback = paramDataCallback;
  }
  
  @Override
  public final void accept(Object paramObject1, Object paramObject2) {
    List list = (List)paramObject1;
    Throwable throwable = (Throwable)paramObject2;
    ArticleDataSource source = this.cache;
    // When an error is present, the list is never read, so it may be null.
    if (throwable != null) {
      this.callback.onFailure(throwable);
    } else {
      int size = list.size();
      // Remember the id of the last article for paging.
      if (size > 0) {
        // For 20 articles, size becomes 19, the index of the last one; an empty list leaves
        // lastKey unchanged.
        size--;
        source.lastKey = ((ListArticle)list.get(size)).id;
      } 
      ReportUtils.logEvent("news_loaded_success");
      source.updateCache(list);
      // The callback gets a separate ArrayList, so changes to it do not touch the list handed to
      // updateCache.
      ArrayList arrayList = new ArrayList<>();
      for (ListArticle article : (List<ListArticle>)list)
        arrayList.add(article); 
      this.callback.onGetData(arrayList);
    } 
  }
}
