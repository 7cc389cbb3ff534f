/*
 * Implements ViewBinding without holding any views, and its getRoot always returns null to every
 * caller.
 */
package com.fentedex.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomNotificationAlivePlaceholderSBinding implements ViewBinding {
    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }
}
