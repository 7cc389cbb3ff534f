package com.fentedex.news.adapter;

import com.fentedex.common.data.BaseResponse;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import io.reactivex.functions.Consumer;

/**
 * Two unrelated roles. accept throws on any bizCode other than 10000, and create delegates to
 * AbtRegistrar.a.
 */
public final class AbtComponentConsumer implements Consumer, ComponentFactory<Object> {
  @Override
  public void accept(Object paramObject) {
    if (((BaseResponse)paramObject).bizCode == 10000)
      return; 
    throw new RuntimeException("code err");
  }
  
  @Override
  public Object create(ComponentContainer params) {
    return AbtRegistrar.a(params);
  }
}
