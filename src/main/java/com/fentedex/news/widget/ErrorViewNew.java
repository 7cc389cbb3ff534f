/*
 * Vertical error panel built from the error_view_new layout, with a message text and a retry
 * button. Both constructors repeat the same setup, and clicks set on the panel go to the button.
 * The showError variants set the message and fall back to the network error hint when it is null
 * or empty. showWifiError shows that hint with an image above it.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.galviza.news.more.ke.R;

public class ErrorViewNew extends LinearLayout {
    public final ProgressButtonStroke button;

    public final TextView title;

    public ErrorViewNew(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(com.google.android.gms.iid.b_2.e(60, getContext()), 0, com.google.android.gms.iid.b_2.e(60, getContext()), 0);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.error_view_new, this);
        button = findViewById(R.id.retry);
        button.setText(R.string.retry);
        // The title is found with an id from the com.appsflyer R class, so the view in the layout
        // must carry that id.
        title = findViewById(com.appsflyer.R.id.title);
    }

    public ErrorViewNew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setPadding(com.google.android.gms.iid.b_2.e(60, getContext()), 0, com.google.android.gms.iid.b_2.e(60, getContext()), 0);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.error_view_new, this);
        button = findViewById(R.id.retry);
        button.setText(R.string.retry);
        title = findViewById(com.appsflyer.R.id.title);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Only the retry button gets the listener; the panel itself stays without one.
        button.setOnClickListener(l);
    }

    public void setButtonSize(int width, int height) {
        ViewGroup.LayoutParams lp = button.getLayoutParams();
        // A button with no layout params yet gets this container's defaults before its size is
        // applied.
        if(lp == null) {
            lp = generateDefaultLayoutParams();
        }
        lp.width = width;
        lp.height = height;
        button.setLayoutParams(lp);
    }

    public void showError(String error) {
        if (!TextUtils.isEmpty(error)) {
            title.setText(error);
        } else {
            title.setText(getContext().getString(R.string.network_error_hint));
        }
        // Clears any image that showWifiError placed above the text.
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
    }


    public void showWifiError() {
        title.setText(getContext().getString(R.string.network_error_hint));
        Drawable drawable = AppCompatResources.getDrawable(getContext(), R.drawable.ic_no_picture_video);
        // The image goes in the top slot at its intrinsic size.
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
    }

    /**
     * Unlike showError(String), this keeps any image already on the title. A null or empty button
     * text leaves the current label unchanged.
     */
    public void showError(String title, String button) {
        if (!TextUtils.isEmpty(title)) {
            this.title.setText(title);
        } else {
            this.title.setText(getContext().getString(R.string.network_error_hint));
        }
        if (!TextUtils.isEmpty(button)) {
            this.button.setText(button);
        }
    }
}
