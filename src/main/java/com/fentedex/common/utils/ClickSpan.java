/*
 * Clickable text span that passes taps to a ClickCallback and draws the text without an underline.
 */
package com.fentedex.common.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class ClickSpan extends ClickableSpan {

    public final RedSpanStringBuilder.ClickCallback listener;

    public ClickSpan(RedSpanStringBuilder.ClickCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A null listener makes the click do nothing.
        if (this.listener != null) {
            this.listener.onClick();
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // super is not called, so the span does not recolor the text; HashTagSpannableBuilder adds
        // its own color span for that.
        textPaint.setUnderlineText(false);
    }
}
