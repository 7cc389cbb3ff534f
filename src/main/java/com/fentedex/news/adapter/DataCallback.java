/*
 * Generic two-outcome callback: onGetData delivers a result, onFailure a Throwable.
 */
package com.fentedex.news.adapter;

public interface DataCallback<T> {
  void onFailure(Throwable paramThrowable);
  
  void onGetData(T paramT);
}
