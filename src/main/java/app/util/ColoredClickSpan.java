/*
 * A clickable span that passes taps to an optional listener, doing nothing when the listener is
 * null. It draws its text in the paint's link color with no underline.
 */
package app.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public final class ColoredClickSpan extends ClickableSpan {
    public final ErrorTipBuilder.ErrorTipClickListener listener;

    public ColoredClickSpan(ErrorTipBuilder.ErrorTipClickListener listener) {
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
