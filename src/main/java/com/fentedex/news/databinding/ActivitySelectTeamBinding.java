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

/**
 * Holds the team picker views. There are two lists, teamList for choices and selectedList for
 * picks, and emptyText for when there are no choices.
 */
public final class ActivitySelectTeamBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final AppCompatImageView closeImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView teamList;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView selectedList;

    /**
     * Stores the views as given. contentLayout and frameContainer sit beneath the LinearLayout
     * root, which getRoot exposes.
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
        this.frameContainer = frameContainer;
        this.closeImage = closeImage;
        this.titleText = titleText;
        this.teamList = teamList;
        this.emptyText = emptyText;
        this.selectedList = selectedList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
