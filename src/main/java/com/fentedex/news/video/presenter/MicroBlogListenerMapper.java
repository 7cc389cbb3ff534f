package com.fentedex.news.video.presenter;

import app.function.Function1;

import io.reactivex.functions.Function;

/**
 * Wraps a listener so MicroBlogVideoListPresenter.applyMapper can be used as an Rx mapping function.
 */
public final class MicroBlogListenerMapper implements Function {
    public final Function1 listener;

    public MicroBlogListenerMapper(Function1 listener) {
        this.listener = listener;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        return MicroBlogVideoListPresenter.applyMapper(obj, (kotlin.jvm.functions.Function1<Object, Object>) this.listener::invoke);
    }
}
