/*
 * Empty state for the following list. Its layout holds a FollowRecommendPanel, and once the view
 * is created this asks that panel to start loading with the source type and id fixed at
 * construction.
 */
package com.fentedex.news.widget.loadsir.customcallback;

import android.content.Context;
import android.view.View;

import com.fentedex.news.widget.FollowRecommendPanel;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.galviza.news.more.ke.R;

public class MyFollowingEmptyCallback extends Callback {

    public final int sourceType;
    public final String sourceId;

    public MyFollowingEmptyCallback(
            final int sourceType,
            final String sourceId
    ) {
        this.sourceType = sourceType;
        this.sourceId = sourceId;
    }

    @Override
    public final void onViewCreated(Context context, View view) {
        // layout_callback_following must contain recommend_panel, because the result is used below
        // without a null check.
        FollowRecommendPanel panel = view.findViewById(R.id.recommend_panel);
        panel.startLoadData(sourceType, sourceId);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_callback_following;
    }
}
