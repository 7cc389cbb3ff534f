/*
 * Receives a boolean result and starts the micro-blog download for the given view and post only
 * when the value is true. False does nothing.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;

import com.fentedex.news.data.MicroBlog;

import io.reactivex.functions.Consumer;

public final class MicroBlogLikeConsumer implements Consumer<Boolean> {
    public final MicroBlogFeedVideoViewHolder.DownloadClickListener holder;
    public final View view;
    public final MicroBlog microBlog;

    public MicroBlogLikeConsumer(MicroBlogFeedVideoViewHolder.DownloadClickListener downloadClickListener,
                                 View view, MicroBlog microBlog) {
        this.holder = downloadClickListener;
        this.view = view;
        this.microBlog = microBlog;
    }

    @Override
    public void accept(Boolean bool) {
        MicroBlogFeedVideoViewHolder.DownloadClickListener downloadClickListener = this.holder;
        if (bool.booleanValue()) {
            downloadClickListener.startDownload(this.view, this.microBlog);
        }
    }
}
