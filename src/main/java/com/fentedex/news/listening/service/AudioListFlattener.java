/*
 * Converts one response into an Observable that emits each audio of its AuthorAudio data
 * separately; the cast fails when data holds another type.
 */
package com.fentedex.news.listening.service;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.AuthorAudio;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

public final class AudioListFlattener implements Function {
    @Override
    public final Object apply(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        return Observable.fromIterable(((AuthorAudio)baseResponse.data).getAudios());
    }
}
