/*
 * RxJava function that unwraps a BaseResponse and returns its data field; the input must be a
 * BaseResponse or the cast throws.
 */
package com.fentedex.news.adapter;

import com.fentedex.common.data.BaseResponse;

import io.reactivex.functions.Function;

/**
 * Maps a checked response to the item it carries.
 */
public final class PushMapper implements Function<Object, Object> {
    private final int kind;

    public PushMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object response) {
        return ((BaseResponse<?>) response).data;
    }
}
