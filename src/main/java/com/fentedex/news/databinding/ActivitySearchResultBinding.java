package com.fentedex.news.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of the search result screen, including the tab row and the ViewPager2 that pages
 * the results.
 */
public final class ActivitySearchResultBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final ImageView searchImage;

    @NonNull
    public final View divider;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Stores each view as given. Nothing is looked up or checked here, so callers must pass views
     * from one inflated tree.
     */
    public ActivitySearchResultBinding(@NonNull ConstraintLayout rootLayout,
                                       @NonNull AppCompatImageView backImage,
                                       @NonNull ImageView searchImage,
                                       @NonNull View divider,
                                       @NonNull TabLayout tabLayout,
                                       @NonNull TextView titleText,
                                       @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.searchImage = searchImage;
        this.divider = divider;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

}
