/*
 * A view binding that only stores view references for the common dialog layout. These are a root
 * FrameLayout, title and message texts, horizontal and vertical action containers, two ok and two
 * cancel texts, two dividers, a close icon and two content frames. The constructor neither
 * inflates nor searches for views, so the caller must pass every one. All fields are final and
 * marked @NonNull.
 */
package com.zhihu.matisse.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the common dialog; CommonDialog looks its views up and builds it.
 */
public final class DialogCommonSoul1Binding implements ViewBinding {
    /**
     * The layout's root, returned unchanged by getRoot.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView cancel1;

    @NonNull
    public final FrameLayout customPanel;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final AppCompatImageView ivClose;

    /**
     * Both action containers are referenced here; which one is shown is decided by the code that
     * uses this binding.
     */
    @NonNull
    public final LinearLayout llActionsHorizontal;

    @NonNull
    public final LinearLayout llActionsVertical;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView ok;

    @NonNull
    public final TextView ok1;

    @NonNull
    public final TextView title;

    @NonNull
    public final View vDivider;

    @NonNull
    public final View vDivider1;

    /**
     * Parameters map one to one onto the fields of the same name, in declaration order.
     */
    public DialogCommonSoul1Binding(@NonNull FrameLayout rootView, @NonNull TextView cancel, @NonNull TextView cancel1, @NonNull FrameLayout customPanel, @NonNull FrameLayout flContent, @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llActionsHorizontal, @NonNull LinearLayout llActionsVertical, @NonNull TextView message, @NonNull TextView ok, @NonNull TextView ok1, @NonNull TextView title, @NonNull View vDivider, @NonNull View vDivider1) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.cancel1 = cancel1;
        this.customPanel = customPanel;
        this.flContent = flContent;
        this.ivClose = ivClose;
        this.llActionsHorizontal = llActionsHorizontal;
        this.llActionsVertical = llActionsVertical;
        this.message = message;
        this.ok = ok;
        this.ok1 = ok1;
        this.title = title;
        this.vDivider = vDivider;
        this.vDivider1 = vDivider1;
    }


    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
