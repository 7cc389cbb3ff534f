/*
 * BiConsumer that splits a (list, error) pair into DataCallback calls. A non-null error always
 * wins, and otherwise the list is passed unchanged, even when empty or null.
 */
package com.fentedex.news.adapter;

import io.reactivex.functions.BiConsumer;

import java.util.List;

public final class ListResultConsumer  implements BiConsumer {
  public final DataCallback callback;
  
  public ListResultConsumer(MainMatchesCallback p1) {
    this.callback = p1;
  }
  
  @Override
  public final void accept(Object paramObject1, Object paramObject2) throws Exception {
    List list = (List) paramObject1;
    Throwable throwable = (Throwable) paramObject2;
    if (throwable != null) {
      this.callback.onFailure(throwable);
      return;
    } 
    this.callback.onGetData(list);
  }
}
