/*
 * A clickable span for reply text that calls the given callback's onClick when tapped and skips a
 * null callback. Unlike the other two spans, it keeps the paint's current color and only turns off
 * the underline.
 */
package app.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.newsdetail.support.ReplyClickCallback;

public final class CommentClickSpan extends ClickableSpan {
    public final ErrorTipBuilder.ErrorTipClickListener listener;

    public CommentClickSpan(ReplyClickCallback listener) {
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
        ds.setUnderlineText(false);
    }
}
