package com.news.publication.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for user selection: search input, icon, text, image and two result lists.
 */
public final class PostActivitySeletcUserBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView primaryList;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView secondaryList;

    /**
     * contentLayout is a separate layout from rootView; both are required.
     */
    public PostActivitySeletcUserBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView primaryList, @NonNull LinearLayout contentLayout, @NonNull EditText searchInput, @NonNull AppCompatImageView iconView, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull RecyclerView secondaryList) {
        this.rootView = rootView;
        this.primaryList = primaryList;
        this.contentLayout = contentLayout;
        this.searchInput = searchInput;
        this.iconView = iconView;
        this.textView = textView;
        this.imageView = imageView;
        this.secondaryList = secondaryList;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
