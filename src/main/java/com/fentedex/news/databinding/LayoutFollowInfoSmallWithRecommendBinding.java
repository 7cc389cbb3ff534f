/*
 * Implements ViewBinding with no fields, constructor or bind method, so it holds nothing, and
 * getRoot returns null rather than a view.
 */
package com.fentedex.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutFollowInfoSmallWithRecommendBinding implements ViewBinding {
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return null;
    }
}
