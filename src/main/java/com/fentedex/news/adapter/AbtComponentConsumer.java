package com.fentedex.news.adapter;

import com.fentedex.common.data.BaseResponse;
import com.google.firebase.abt.component.AbtRegistrar;

import io.reactivex.functions.Consumer;

/**
 * Two unrelated roles. accept throws on any bizCode other than 10000, and c delegates to
 * AbtRegistrar.a.
 */
public final class AbtComponentConsumer implements Consumer, pc.e_2 {
  @Override
  public void accept(Object paramObject) {
    if (((BaseResponse)paramObject).bizCode == 10000)
      return; 
    throw new RuntimeException("code err");
  }
  
  @Override
  public Object c(pc.s params) {
    return AbtRegistrar.a(params);
  }
}
