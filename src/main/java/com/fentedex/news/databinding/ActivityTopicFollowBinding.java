/*
 * Binds a topic follow screen built on a CoordinatorLayout: an AppBarLayout plus three included
 * sub-layouts, each wrapped in its own binding class. inflate creates the layout and calls bind.
 * bind checks each child by ID in order, binds the included layouts as it goes, then hands
 * everything to the constructor. The header binding is kept under two field names.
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

public final class ActivityTopicFollowBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ContentLeagueFollowBinding content;

    @NonNull
    public final HeaderTopicBinding headerContainer;

    /** The same header as headerContainer, under the name the header callbacks read. */
    @NonNull
    public final HeaderTopicBinding headerBinding;

    @NonNull
    public final LayoutBottomPostBarBinding postBar;

    /**
     * headerBinding is assigned to both headerContainer and headerBinding, so either name reaches
     * the same header. contentBinding and bottomBarBinding fill content and postBar.
     */
    public ActivityTopicFollowBinding(@NonNull CoordinatorLayout rootLayout,
                                      @NonNull AppBarLayout appBar,
                                      @NonNull ContentLeagueFollowBinding contentBinding,
                                      @NonNull HeaderTopicBinding headerBinding,
                                      @NonNull LayoutBottomPostBarBinding bottomBarBinding) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.content = contentBinding;
        this.headerContainer = headerBinding;
        this.headerBinding = headerBinding;
        this.postBar = bottomBarBinding;
    }

    @NonNull
    public static ActivityTopicFollowBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the caller adds getRoot to
        // the screen.
        return bind(inflater.inflate(R.layout.activity_topic_follow, null, false));
    }

    @NonNull
    public static ActivityTopicFollowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.content;
            // Included layouts are found as plain Views by their include IDs and then passed to
            // their own bind methods.
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            // ContentLeagueFollowBinding.bind runs before the header and post bar are looked up. A
            // missing child inside the content layout therefore throws from there first, naming
            // that inner ID.
            ContentLeagueFollowBinding content = ContentLeagueFollowBinding.bind(contentView);

            id = R.id.header_container;
            View headerContainerView = ViewBindings.findChildViewById(rootView, id);
            if (headerContainerView == null) {
                break missingId;
            }
            HeaderTopicBinding headerContainer = HeaderTopicBinding.bind(headerContainerView);

            id = R.id.post_bar;
            View postBarView = ViewBindings.findChildViewById(rootView, id);
            if (postBarView == null) {
                break missingId;
            }
            LayoutBottomPostBarBinding postBar = LayoutBottomPostBarBinding.bind(postBarView);
            // The root is cast to CoordinatorLayout, which the layout's root must be.
            return new ActivityTopicFollowBinding((CoordinatorLayout) rootView, appBar, content, headerContainer, postBar);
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
