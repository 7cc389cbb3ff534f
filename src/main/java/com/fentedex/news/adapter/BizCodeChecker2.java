/*
 * Passes a BaseResponse whose bizCode is 10000 and throws RuntimeException "bizcode err" for any
 * other code.
 */
package com.fentedex.news.adapter;

import com.fentedex.common.data.BaseResponse;

import io.reactivex.functions.Consumer;

public final class BizCodeChecker2 implements Consumer {
  @Override
  public final void accept(Object paramObject) throws Exception {
    if (((BaseResponse)paramObject).bizCode == 10000)
      return; 
    throw new RuntimeException("bizcode err");
  }
}
