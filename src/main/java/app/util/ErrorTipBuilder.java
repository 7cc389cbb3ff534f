/*
 * A SpannableStringBuilder that skips null or empty text and can append tappable, colored
 * stretches. Each link method notes the current length, appends the text, then covers exactly the
 * new characters with a click span and a ForegroundColorSpan in the given color.
 */
package app.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

public final class ErrorTipBuilder extends SpannableStringBuilder {
    public interface ErrorTipClickListener {
        void onClick();
    }

    public ErrorTipBuilder() {}

    public ErrorTipBuilder(String text) {
        super(text);
    }

    public final void appendText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        super.append(text);
    }

    public final void appendColoredLink(String text, @ColorInt int color, ErrorTipClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int spanStart = length();
        appendText(text);
        // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the span's start join the span, but text
        // appended after its end does not. Later appends therefore stay plain and are not
        // clickable.
        setSpan(new ColoredLinkSpan(listener), spanStart, length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        setSpan(new ForegroundColorSpan(color), spanStart, length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public final void appendClickLink(String text, @ColorInt int color, ErrorTipClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int spanStart = length();
        appendText(text);
        setSpan(new ColoredClickSpan(listener), spanStart, length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        setSpan(new ForegroundColorSpan(color), spanStart, length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * The override sends ordinary append calls through the same empty-text check and returns this
     * builder, so chained calls keep working.
     */
    @Override
    public final SpannableStringBuilder append(CharSequence text) {
        appendText(text);
        return this;
    }
}
