/*
 * ErrorTipBuilder.appendColoredLink uses this span to make a tappable stretch of text. A tap calls
 * the listener's onClick only when a listener was supplied, and the text is painted in the paint's
 * link color without an underline.
 */
package app.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 非下划线链接点击文本
 */
public final class ColoredLinkSpan extends ClickableSpan {
    public final ErrorTipBuilder.ErrorTipClickListener listener;

    public ColoredLinkSpan(ErrorTipBuilder.ErrorTipClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
