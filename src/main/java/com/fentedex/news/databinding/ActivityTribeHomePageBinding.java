/*
 * Binds a tribe home page built on a CoordinatorLayout that holds an AppBarLayout and three
 * included layouts: a content area, a tribe header and a bottom post bar. inflate creates the
 * layout and passes its root to bind. bind resolves each child by ID in order, binds each included
 * layout through its own class, and constructs this binding. The same header binding is exposed
 * under two names.
 */
package com.fentedex.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import com.galviza.news.more.ke.R;

public final class ActivityTribeHomePageBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ContentLeagueFollowBinding content;

    @NonNull
    public final HeaderTribeBinding headerContainer;

    /** The same header as headerContainer, under the name the min-height callback reads. */
    @NonNull
    public final HeaderTribeBinding headerBinding;

    @NonNull
    public final LayoutBottomPostBarBinding postBar;

    /**
     * Each argument is stored directly, and the header argument fills both headerContainer and
     * headerBinding.
     */
    public ActivityTribeHomePageBinding(@NonNull CoordinatorLayout rootLayout,
                                        @NonNull AppBarLayout appBar,
                                        @NonNull ContentLeagueFollowBinding contentBinding,
                                        @NonNull HeaderTribeBinding headerBinding,
                                        @NonNull LayoutBottomPostBarBinding bottomBarBinding) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.content = contentBinding;
        this.headerContainer = headerBinding;
        this.headerBinding = headerBinding;
        this.postBar = bottomBarBinding;
    }

    @NonNull
    public static ActivityTribeHomePageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the returned root stands alone until the caller
        // adds it.
        return bind(inflater.inflate(R.layout.activity_tribe_home_page, null, false));
    }

    @NonNull
    public static ActivityTribeHomePageBinding bind(@NonNull View rootView) {
        int id;
        // id names the current lookup, so a break leaves it on the first child not found, which
        // the exception then reports.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.content;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            // The content area is checked here through ContentLeagueFollowBinding.bind, which
            // throws for its own missing children before header_container is looked up.
            ContentLeagueFollowBinding content = ContentLeagueFollowBinding.bind(contentView);

            id = R.id.header_container;
            View headerContainerView = ViewBindings.findChildViewById(rootView, id);
            if (headerContainerView == null) {
                break missingId;
            }
            // HeaderTribeBinding binds the header for this screen, while the topic screen uses
            // HeaderTopicBinding over the same header_container ID.
            HeaderTribeBinding headerContainer = HeaderTribeBinding.bind(headerContainerView);

            id = R.id.post_bar;
            View postBarView = ViewBindings.findChildViewById(rootView, id);
            if (postBarView == null) {
                break missingId;
            }
            LayoutBottomPostBarBinding postBar = LayoutBottomPostBarBinding.bind(postBarView);
            return new ActivityTribeHomePageBinding((CoordinatorLayout) rootView, appBar, content, headerContainer, postBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
