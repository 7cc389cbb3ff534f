/*
 * RxJava observer that hands a BaseResponse's data, cast to List, straight to onGetData. It does
 * no bizCode or emptiness check, so null data arrives as null. Stream errors go to onFailure.
 */
package com.fentedex.news.adapter;

import com.fentedex.common.data.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public final class ListObserver  implements Observer {
  public final DataCallback callback;
  
  public ListObserver(DataCallback paramArticleTextFormatter) {
    this.callback = paramArticleTextFormatter;
  }
  
  @Override
  public final void onComplete() {}
  
  @Override
  public final void onError(Throwable paramThrowable) {
    this.callback.onFailure(paramThrowable);
  }
  
  @Override
  public final void onNext(Object paramObject) {
    List data = (List)((BaseResponse)paramObject).data;
    this.callback.onGetData(data);
  }
  
  @Override
  public final void onSubscribe(Disposable paramDisposable) {}
}
