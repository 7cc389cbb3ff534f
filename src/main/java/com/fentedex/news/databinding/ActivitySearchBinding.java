package com.fentedex.news.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the search screen. Every field is final and set once in the constructor, so a
 * binding is fixed to a single inflated layout.
 */
public final class ActivitySearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final ImageView clearImage;

    @NonNull
    public final View divider;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView hintText;

    /**
     * Stores the views as given. Callers must pass views from the same inflated layout, with
     * rootLayout as their common parent.
     */
    public ActivitySearchBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView backImage,
                                 @NonNull ImageView clearImage, @NonNull View divider,
                                 @NonNull EditText searchInput, @NonNull RecyclerView resultList,
                                 @NonNull TextView emptyText, @NonNull TextView hintText) {
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.clearImage = clearImage;
        this.divider = divider;
        this.searchInput = searchInput;
        this.resultList = resultList;
        this.emptyText = emptyText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
