package com.fentedex.news.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Root linear layout holding a single text view.
 */
public final class ActivityJsTestBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView contentText;

    /**
     * Both references are stored unchanged in final fields.
     */
    public ActivityJsTestBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView contentText) {
        this.rootLayout = rootLayout;
        this.contentText = contentText;
    }

    /**
     * The root layout is the view an activity passes to setContentView.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
