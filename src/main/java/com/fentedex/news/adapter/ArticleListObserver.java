/*
 * RxJava observer that turns one BaseResponse holding a list into a DataCallback result. When
 * bizCode is 10000 and the list is non-empty, it forwards at most the first two elements. Any
 * other code, a null list or an empty list gives onFailure with "no data", and stream errors also
 * go to onFailure.
 */
package com.fentedex.news.adapter;

import com.fentedex.common.data.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public final class ArticleListObserver  implements Observer {
  public final DataCallback callback;
  
  public ArticleListObserver(MatchListCallback p1) {
    this.callback = p1;
  }
  
  @Override
  public final void onComplete() {}
  
  @Override
  public final void onError(Throwable paramThrowable) {
    this.callback.onFailure(paramThrowable);
  }
  
  @Override
  public final void onNext(Object paramObject) {
    BaseResponse response = (BaseResponse) paramObject;
    if (response.bizCode == 10000) {
      Object data = response.data;
      // Both the null check and the size check must pass, or control falls through to the "no
      // data" failure.
      if (data != null && ((List) data).size() > 0) {
        // At most the first two items are passed on.
        if (((List) response.data).size() > 1) {
          // For a list of 5, subList(0, 2) passes elements 0 and 1 as a view backed by
          // response.data, not a copy.
          callback.onGetData(((List) response.data).subList(0, 2));
          return;
        } 
        // A single-element list is passed as it is.
        callback.onGetData((List) response.data);
        return;
      } 
    } 
    callback.onFailure(new RuntimeException("no data"));
  }
  
  @Override
  public final void onSubscribe(Disposable paramDisposable) {}
}
