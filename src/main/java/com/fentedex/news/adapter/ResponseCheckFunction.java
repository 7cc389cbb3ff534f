/*
 * Combines two stream helpers. As a Function, it turns a List into an Observable that emits each
 * element, as ArticleLoadConsumer's flatMap does over the offline articles. As a Consumer, it
 * throws a "code err" RuntimeException for any BaseResponse whose bizCode is not 10000, which ends
 * the stream it is used in with an error.
 */
package com.fentedex.news.adapter;

import com.fentedex.common.data.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public final class ResponseCheckFunction implements Function, Consumer {

    @Override
    public Object apply(Object list) {
        return Observable.fromIterable((List) list);
    }

    @Override
    public void accept(Object listBaseResponse) {
        if (((BaseResponse) listBaseResponse).bizCode != 10000) {
            throw new RuntimeException("code err");
        }
    }
}
