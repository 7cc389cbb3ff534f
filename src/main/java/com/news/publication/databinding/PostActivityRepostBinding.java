/*
 * Binds a repost layout: a FrameLayout root with an OriginContentLayout and an included edit-text
 * layout, whose own binding is built by PostEditTextBinding.bind. bind checks both ids before
 * building anything and throws, naming the first one missing.
 */
package com.news.publication.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.news.publication.widget.OriginContentLayout;
import androidx.viewbinding.ViewBindings;
import com.galviza.news.more.ke.R;

public final class PostActivityRepostBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final OriginContentLayout originalContentLayout;
    @NonNull
    public final PostEditTextBinding postContainer;

    public PostActivityRepostBinding(@NonNull FrameLayout rootView, @NonNull OriginContentLayout originContentLayout, @NonNull PostEditTextBinding editTextBinding) {
        this.rootView = rootView;
        this.originalContentLayout = originContentLayout;
        this.postContainer = editTextBinding;
    }

    @NonNull
    public static PostActivityRepostBinding bind(@NonNull View rootView) {
        // Holds the id being checked, so the exception message names whichever view was absent.
        int id;
        missingId: {
            id = R.id.original_content_layout;
            OriginContentLayout originalContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (originalContentLayout == null) {
                break missingId;
            }

            id = R.id.post_container;
            // Found as a plain View because the include's root is handed to
            // PostEditTextBinding.bind, which casts it to MentionEditText and throws
            // ClassCastException if it is something else.
            View postContainerView = ViewBindings.findChildViewById(rootView, id);
            if (postContainerView == null) {
                break missingId;
            }
            PostEditTextBinding postContainer = PostEditTextBinding.bind(postContainerView);
            // The root cast requires the layout root to be a FrameLayout.
            return new PostActivityRepostBinding((FrameLayout) rootView, originalContentLayout, postContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
