package com.fentedex.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Composes three nested bindings, for the content, header and bottom bar, under a
 * CoordinatorLayout with an app bar.
 */
public final class ActivityTopicFollowBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ContentLeagueFollowBinding contentBinding;

    @NonNull
    public final HeaderTopicBinding headerBinding;

    @NonNull
    public final LayoutBottomPostBarBinding bottomBarBinding;

    /**
     * The nested bindings are stored as whole objects, so their views are reached through them and
     * not through fields here.
     */
    public ActivityTopicFollowBinding(@NonNull CoordinatorLayout rootLayout,
                                      @NonNull AppBarLayout appBar,
                                      @NonNull ContentLeagueFollowBinding contentBinding,
                                      @NonNull HeaderTopicBinding headerBinding,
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
