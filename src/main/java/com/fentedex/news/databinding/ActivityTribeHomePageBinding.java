package com.fentedex.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Has the same shape as the topic follow screen, with the content and bottom bar bindings, but
 * uses HeaderTribeBinding for the header.
 */
public final class ActivityTribeHomePageBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ContentLeagueFollowBinding contentBinding;

    @NonNull
    public final HeaderTribeBinding headerBinding;

    @NonNull
    public final LayoutBottomPostBarBinding bottomBarBinding;

    /**
     * Stores the nested bindings as given. Each one must already be bound to views inside
     * rootLayout.
     */
    public ActivityTribeHomePageBinding(@NonNull CoordinatorLayout rootLayout,
                                        @NonNull AppBarLayout appBar,
                                        @NonNull ContentLeagueFollowBinding contentBinding,
                                        @NonNull HeaderTribeBinding headerBinding,
                                        @NonNull LayoutBottomPostBarBinding bottomBarBinding) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.contentBinding = contentBinding;
        this.headerBinding = headerBinding;
        this.bottomBarBinding = bottomBarBinding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
