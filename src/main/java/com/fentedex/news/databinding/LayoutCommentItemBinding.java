/*
 * Its constructor runs throw null, which raises a NullPointerException, so no instance is ever
 * created; getRoot returns null.
 */
package com.fentedex.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutCommentItemBinding implements ViewBinding {
    public LayoutCommentItemBinding() {
        throw null;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return null;
    }
}
