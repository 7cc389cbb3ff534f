/*
 * Small panel that inflates the location-history item layout into itself and lets callers set the
 * text of its single name label.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galviza.news.more.ke.R;

public class LocationPanel extends FrameLayout {

    public TextView nameView;

    public LocationPanel(@NonNull Context context) {
        this(context, null);
    }

    public LocationPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocationPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.item_location_history, this);
        nameView = findViewById(R.id.tv_name);
    }


    /**
     * The argument is a string resource id passed to TextView.setText(int), not a number to
     * display.
     */
    public void setText(int textRes) {
        nameView.setText(textRes);
    }

    public void setText(CharSequence text) {
        nameView.setText(text);
    }
}
