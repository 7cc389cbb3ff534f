/*
 * Holds six views of one screen as final fields, so callers reach them without repeated lookups.
 * There is no inflate or bind here, so whoever constructs it must already have found every view.
 * getRoot returns the ConstraintLayout passed as rootLayout.
 */
package com.fentedex.news.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityExitFeedbackBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView closeImage;

    @NonNull
    public final LinearLayout feedbackLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView submitText;

    @NonNull
    public final View divider;

    /**
     * Arguments are stored by position. The two TextView arguments, titleText and submitText,
     * share a type, so swapping them at a call site still compiles but puts each view in the
     * other's field.
     */
    public ActivityExitFeedbackBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView closeImage,
            @NonNull LinearLayout feedbackLayout,
            @NonNull TextView titleText,
            @NonNull TextView submitText,
            @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.closeImage = closeImage;
        this.feedbackLayout = feedbackLayout;
        this.titleText = titleText;
        this.submitText = submitText;
        this.divider = divider;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
