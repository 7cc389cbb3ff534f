/*
 * Holds the views of a team selection screen whose root is a LinearLayout containing a
 * ConstraintLayout, a FrameLayout, a back image, two texts and two RecyclerViews. inflate creates
 * the layout from its resource and passes the root to bind. bind finds seven required children in
 * order, throws on the first one absent, and builds the binding through the constructor. getRoot
 * returns the root that bind was given.
 */
package com.fentedex.news.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import com.galviza.news.more.ke.R;

public final class ActivitySelectTeamBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final TextView skip;

    @NonNull
    public final RecyclerView rySelectTeam;

    @NonNull
    public final TextView ok;

    /**
     * This field holds a RecyclerView, the view found under R.id.tab_layout.
     */
    @NonNull
    public final RecyclerView tabLayout;

    /**
     * Arguments are stored as given but under different names: frameContainer becomes container,
     * closeImage ivBack, titleText skip, teamList rySelectTeam, emptyText ok and selectedList
     * tabLayout.
     */
    public ActivitySelectTeamBinding(@NonNull LinearLayout rootLayout,
                                     @NonNull ConstraintLayout contentLayout,
                                     @NonNull FrameLayout frameContainer,
                                     @NonNull AppCompatImageView closeImage,
                                     @NonNull TextView titleText,
                                     @NonNull RecyclerView teamList,
                                     @NonNull TextView emptyText,
                                     @NonNull RecyclerView selectedList) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.container = frameContainer;
        this.ivBack = closeImage;
        this.skip = titleText;
        this.rySelectTeam = teamList;
        this.ok = emptyText;
        this.tabLayout = selectedList;
    }

    @NonNull
    public static ActivitySelectTeamBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent with attachToParent false leaves the inflated root detached, so the
        // caller attaches getRoot wherever it is shown.
        return bind(inflater.inflate(R.layout.activity_select_team, null, false));
    }

    @NonNull
    public static ActivitySelectTeamBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so at a break it holds the ID of the first missing
        // child.
        int id;
        missingId: {
            // The order here decides which ID is reported. With content_layout, container and
            // iv_back present but skip absent, the message names skip even if later views are also
            // absent.
            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.skip;
            TextView skip = ViewBindings.findChildViewById(rootView, id);
            if (skip == null) {
                break missingId;
            }

            id = R.id.ry_select_team;
            RecyclerView rySelectTeam = ViewBindings.findChildViewById(rootView, id);
            if (rySelectTeam == null) {
                break missingId;
            }

            id = R.id.ok;
            TextView ok = ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            RecyclerView tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            // The root must be a LinearLayout; a root of any other type fails at this cast.
            return new ActivitySelectTeamBinding((LinearLayout) rootView, contentLayout, container, ivBack, skip, rySelectTeam, ok, tabLayout);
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
