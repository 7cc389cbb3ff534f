/*
 * Wraps one untyped target and serves several callback interfaces. Each callback casts target to
 * the type it needs, so an instance works only through the interface that matches the object it
 * wraps.
 */
package com.fentedex.news.adapter;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fentedex.news.data.ListArticle;
import com.fentedex.news.fragment.PushFragment;

public final class WrappedCallback implements io.reactivex.functions.Predicate, SwipeRefreshLayout.OnChildScrollUpCallback, o8.a_2.d_2, com.google.android.exoplayer2.drm.DrmSessionManagerProvider {
    public final Object target;

    public WrappedCallback(Object target) {
        this.target = target;
    }

    @Override // io.reactivex.functions.Predicate
    public boolean test(Object item) {
        // Passes only articles not already in the source's articleBuffer, so the filter drops
        // repeats as judged by contains.
        ArticleDataSource source = (ArticleDataSource) target;
        ListArticle article = (ListArticle) item;
        return !source.articleBuffer.contains(article);
    }

    @Override
    public com.google.android.exoplayer2.drm.DrmSessionManager get(com.google.android.exoplayer2.MediaItem mediaItem) {
        return (com.google.android.exoplayer2.drm.DrmSessionManager) target;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnChildScrollUpCallback
    public boolean canChildScrollUp(SwipeRefreshLayout layout, View view) {
        // Reports that the child can scroll up whenever the web view is scrolled below its top,
        // which keeps the swipe refresh from starting.
        return ((PushFragment) target).webView.getScrollY() > 0;
    }

    @Override // o8.a_2.d_2
    public long a(long time) {
        com.google.android.exoplayer2.extractor.FlacStreamMetadata metadata = (com.google.android.exoplayer2.extractor.FlacStreamMetadata) target;
        // scale the time to a sample index within [0, total - 1]
        return com.google.android.exoplayer2.util.Util.constrainValue(time * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L);
    }
}
