package com.fentedex.news.video.presenter;

import callbacks.Function1;

import functions.Function;

/**
 * Wraps a listener so MicroBlogVideoListPresenter.mapDetail can be used as an Rx mapping function.
 */
public final class MicroBlogListenerMapper implements Function {
    public final Function1 listener;

    public MicroBlogListenerMapper(Function1 listener) {
        this.listener = listener;
    }

    @Override // functions.Function
    public final Object apply(Object obj) {
        return MicroBlogVideoListPresenter.mapDetail(obj, this.listener);
    }
}
