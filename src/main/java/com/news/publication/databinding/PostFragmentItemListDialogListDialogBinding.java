/*
 * A view binding that declares no view fields and no bind or inflate method; getRoot is its only
 * member.
 */
package com.news.publication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PostFragmentItemListDialogListDialogBinding implements ViewBinding {
    @NonNull
    @Override
    public final View getRoot() {
        return null;
    }
}
