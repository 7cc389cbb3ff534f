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
 * View binding for the search screen: an input field, an icon, a text view and two result lists.
 */
public final class PostActivitySearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView primaryList;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final RecyclerView secondaryList;
    @NonNull
    public final TextView textView;

    /**
     * Both lists are required; the primary and secondary lists are separate RecyclerViews.
     */
    public PostActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView primaryList, @NonNull EditText searchInput, @NonNull AppCompatImageView iconView, @NonNull RecyclerView secondaryList, @NonNull TextView textView) {
        this.rootView = rootView;
        this.primaryList = primaryList;
        this.searchInput = searchInput;
        this.iconView = iconView;
        this.secondaryList = secondaryList;
        this.textView = textView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
