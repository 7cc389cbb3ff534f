/*
 * Binding for a single MentionEditText layout, used by PostActivityRepostBinding for its included
 * post container.
 */
package com.news.publication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.news.publication.widget.MentionEditText;

public final class PostEditTextBinding implements ViewBinding {
    @NonNull
    public final MentionEditText rootView;
    @NonNull
    public final MentionEditText contentInput;

    /**
     * Takes the two fields separately, though bind passes one view for both.
     */
    public PostEditTextBinding(@NonNull MentionEditText rootView, @NonNull MentionEditText editText) {
        this.rootView = rootView;
        this.contentInput = editText;
    }

    /** The edit text is the layout's root, so both fields hold the root view. */
    @NonNull
    public static PostEditTextBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException for any other view type; no id lookup happens, so
        // nothing else is checked.
        return new PostEditTextBinding((MentionEditText) rootView, (MentionEditText) rootView);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
