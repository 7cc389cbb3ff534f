/*
 * An AppCompatEditText that reads emoji size and system-default flags from the Emojicon styleable
 * when attributes are given; the one-argument constructor reads none.
 */
package com.news.publication.widget.emojicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.res.StyleableRes;

public class EmojiconEditText extends AppCompatEditText {
    
    public EmojiconEditText(Context context) {
        super(context);
        getTextSize();
    }
    
    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }
    
    public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }
    
    // The attribute values are read but not applied.
    public final void applyAttributes(AttributeSet attrs) {
        // The TypedArray must be recycled once read, as done below, so the framework can reuse it.
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableRes.Emojicon);
        // When the attribute is absent, the default is the current text size.
        a.getDimension(StyleableRes.Emojicon_emojiconSize, getTextSize());
        a.getBoolean(StyleableRes.Emojicon_emojiconUseSystemDefault, false);
        a.recycle();
        // Passes the current content back through setText once the attributes are read.
        setText(getText());
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        getContext();
        getText();
    }
    
    public void setEmojiconSize(int pixels) {
        getContext();
        getText();
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
    }
}
