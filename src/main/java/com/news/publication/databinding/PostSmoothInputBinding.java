/*
 * Holds the input panel view; unlike the other bindings it has no bind method, so it is built only
 * through its constructor.
 */
package com.news.publication.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.news.publication.widget.PostSmoothInputLayout;

/**
 * Binding for the smooth input panel of the text post screen; the panel is its own root.
 */
public final class PostSmoothInputBinding implements ViewBinding {
    @NonNull
    public final PostSmoothInputLayout rootView;

    @NonNull
    public final PostSmoothInputLayout inputLayout;

    /**
     * Both arguments are typed as the panel and stored as given, and nothing checks that they are
     * the same object.
     */
    public PostSmoothInputBinding(@NonNull PostSmoothInputLayout rootView, @NonNull PostSmoothInputLayout inputLayout) {
        this.rootView = rootView;
        this.inputLayout = inputLayout;
    }


    @Override
    @NonNull
    public PostSmoothInputLayout getRoot() {
        return rootView;
    }
}
