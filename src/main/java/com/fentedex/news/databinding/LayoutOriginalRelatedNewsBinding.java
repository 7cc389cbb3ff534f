package com.fentedex.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentedex.news.widget.DotIndicatorView;
import com.fentedex.news.widget.FollowListRecyclerView;

/**
 * Holds a ConstraintLayout root with a dot indicator, a list and two spacer views. There is no
 * bind method, so instances come only from this constructor.
 */
public final class LayoutOriginalRelatedNewsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DotIndicatorView dotIndicator;

    @NonNull
    public final FollowListRecyclerView recyclerView;

    @NonNull
    public final View spacerView;

    @NonNull
    public final View spacerView2;

    /**
     * The fields are stored as given with no null or type checks, so the caller must pass views
     * from the same layout.
     */
    public LayoutOriginalRelatedNewsBinding(@NonNull ConstraintLayout rootView, @NonNull DotIndicatorView dotIndicator, @NonNull FollowListRecyclerView recyclerView, @NonNull View spacerView, @NonNull View spacerView2) {
        this.rootView = rootView;
        this.dotIndicator = dotIndicator;
        this.recyclerView = recyclerView;
        this.spacerView = spacerView;
        this.spacerView2 = spacerView2;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
