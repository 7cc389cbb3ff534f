/*
 * Wraps an already-inflated bar layout whose root is a ConstraintLayout, and exposes the driver
 * view and a text view. bind checks three child ids in order and either builds the binding or
 * throws a NullPointerException naming the first id it could not find; getRoot returns the root
 * that bind was given.
 */
package com.fentedex.news.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galviza.news.more.ke.R;

public final class LayoutBottomPostBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View viewDriver;
    @NonNull
    public final TextView viewText;

    public LayoutBottomPostBarBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.viewDriver = view;
        this.viewText = textView;
    }

    @NonNull
    public static LayoutBottomPostBarBinding bind(@NonNull View view) {
        // missingId is moved forward before each lookup so the exception reports the first id not
        // found; for example, if driver is found but icon is absent, the message names the icon
        // id.
        int missingId = R.id.driver;
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.driver);
        if (findChildViewById != null) {
            missingId = com.appsflyer.R.id.icon;
            // The icon must be present for bind to succeed, but the binding keeps only the driver
            // view and the text.
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, com.appsflyer.R.id.icon);
            if (appCompatImageView != null) {
                missingId = com.appsflyer.R.id.text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, com.appsflyer.R.id.text);
                if (textView != null) {
                    return new LayoutBottomPostBarBinding((ConstraintLayout) view, findChildViewById, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
