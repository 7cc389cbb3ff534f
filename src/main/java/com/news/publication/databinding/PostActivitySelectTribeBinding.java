package com.news.publication.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for tribe selection: search input, icon, and two lists, each with its own text
 * label.
 */
public final class PostActivitySelectTribeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView primaryList;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final RecyclerView secondaryList;
    @NonNull
    public final TextView secondaryText;

    /**
     * Each list pairs with a text: primaryText with primaryList and secondaryText with
     * secondaryList.
     */
    public PostActivitySelectTribeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView primaryList, @NonNull EditText searchInput, @NonNull AppCompatImageView iconView, @NonNull TextView primaryText, @NonNull RecyclerView secondaryList, @NonNull TextView secondaryText) {
        this.rootView = rootView;
        this.primaryList = primaryList;
        this.searchInput = searchInput;
        this.iconView = iconView;
        this.primaryText = primaryText;
        this.secondaryList = secondaryList;
        this.secondaryText = secondaryText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
