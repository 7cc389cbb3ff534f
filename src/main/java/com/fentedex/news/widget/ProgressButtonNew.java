/*
 * Restyles the stroke button as a filled one. Both constructors call fill after the parent
 * constructor, so the background and text color set here win over whatever the parent set.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.galviza.news.more.ke.R;

/**
 * The filled version of {@link ProgressButtonStroke}: the same text, spinner and loading state on
 * the solid button background, with white text.
 */
public class ProgressButtonNew extends ProgressButtonStroke {

    public ProgressButtonNew(Context context) {
        super(context);
        fill();
    }

    public ProgressButtonNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill();
    }

    private void fill() {
        setBackgroundResource(R.drawable.progress_btn_bg);
        textView.setTextColor(Color.WHITE);
    }
}
