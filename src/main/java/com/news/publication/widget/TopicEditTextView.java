/*
 * An AppCompatEditText with no added behavior; the three constructors only forward, so it works
 * when built in code or inflated from XML with a default style attribute.
 */
package com.news.publication.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class TopicEditTextView extends AppCompatEditText {

    public TopicEditTextView(Context context) {
        super(context);
    }

    public TopicEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
