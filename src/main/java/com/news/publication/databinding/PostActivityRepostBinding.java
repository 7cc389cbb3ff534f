package com.news.publication.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.news.publication.widget.OriginContentLayout;

/**
 * View binding for the repost layout: the original content and an included edit text binding.
 */
public final class PostActivityRepostBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final OriginContentLayout originContentLayout;
    @NonNull
    public final PostEditTextBinding editTextBinding;

    /**
     * editTextBinding is a nested binding, so its views are reached through it.
     */
    public PostActivityRepostBinding(@NonNull FrameLayout rootView, @NonNull OriginContentLayout originContentLayout, @NonNull PostEditTextBinding editTextBinding) {
        this.rootView = rootView;
        this.originContentLayout = originContentLayout;
        this.editTextBinding = editTextBinding;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
