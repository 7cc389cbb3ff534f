/*
 * Consumer that dispatches on type. Type 0 hands the value, as a Throwable, to
 * BaseNewsListPresenter.ignoreDeleteError. Any other type treats it as a BaseResponse and throws
 * "code err" unless bizCode is 10000.
 */
package com.fentedex.news.adapter;

import com.fentedex.common.data.BaseResponse;

import io.reactivex.functions.Consumer;

public final class DeleteErrorConsumer implements Consumer {
  public final int type;
  
  public DeleteErrorConsumer(int paramInt) {
    this.type = paramInt;
  }
  
  @Override
  public final void accept(Object paramObject) {
    switch (this.type) {
      case 0:
        BaseNewsListPresenter.ignoreDeleteError((Throwable)paramObject);
        return;
      default: {
        BaseResponse response = (BaseResponse)paramObject;
        if (response.bizCode != 10000)
          throw new RuntimeException("code err");
        return;
      }
    } 
  }
}
