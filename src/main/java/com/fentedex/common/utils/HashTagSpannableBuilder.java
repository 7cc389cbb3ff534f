/*
 * Text builder that marks a range of its text as both clickable and colored.
 */
package com.fentedex.common.utils;

import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

public final class HashTagSpannableBuilder extends RedSpanStringBuilder {

    public HashTagSpannableBuilder(CharSequence text) {
        super(text);
    }

    public final void applyColorSpan(int index, int count, @ColorInt int color, @Nullable ClickCallback listener) {
        ClickSpan span = new ClickSpan(listener);
        try {
            // The spans cover index up to index + count - 1, so index 5 with count 4 gives chars 5
            // to 8. An exception from either setSpan is swallowed, and if the first call throws,
            // neither span is added.
            setSpan(span, index, index + count, 17);
            setSpan(new ForegroundColorSpan(color), index, index + count, 17);
        } catch (Exception ignored) {
        }
    }
}
