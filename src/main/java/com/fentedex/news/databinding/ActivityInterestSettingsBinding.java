/*
 * Pairs a ScrollView with a FrameLayout, both handed in by the caller since there is no inflate or
 * bind. getRoot returns the ScrollView, not the frame. The binding does not check how the two
 * views are nested.
 */
package com.fentedex.news.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityInterestSettingsBinding implements ViewBinding {

    @NonNull
    public final ScrollView contentScroll;

    @NonNull
    public final FrameLayout contentContainer;

    public ActivityInterestSettingsBinding(
            @NonNull ScrollView contentScroll,
            @NonNull FrameLayout contentContainer) {
        this.contentScroll = contentScroll;
        this.contentContainer = contentContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return contentScroll;
    }
}
