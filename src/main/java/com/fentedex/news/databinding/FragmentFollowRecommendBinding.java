package com.fentedex.news.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the follow recommendation screen views: a loading layer, the list, and a bottom bar with
 * two texts.
 */
public final class FragmentFollowRecommendBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootContainer;

    @NonNull
    public final FrameLayout loadingContainer;

    @NonNull
    public final RecyclerView recommendList;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView actionText;

    /**
     * All six views come from the caller and are stored as given, with no null checks despite the
     * annotations.
     */
    public FragmentFollowRecommendBinding(@NonNull FrameLayout rootContainer, @NonNull FrameLayout loadingContainer, @NonNull RecyclerView recommendList, @NonNull LinearLayout bottomBar, @NonNull TextView titleText, @NonNull TextView actionText) {
        this.rootContainer = rootContainer;
        this.loadingContainer = loadingContainer;
        this.recommendList = recommendList;
        this.bottomBar = bottomBar;
        this.titleText = titleText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The root container is what getRoot hands out, so it must be the outermost of the six
        // views.
        return rootContainer;
    }
}
