/*
 * Builds styled text that skips null or empty appends and can append runs colored red.
 */
package com.fentedex.common.utils;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public class RedSpanStringBuilder extends SpannableStringBuilder {

    public interface ClickCallback {
        void onClick();
    }

    public RedSpanStringBuilder() {
    }

    public final void appendIfNotEmpty(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            return;
        }
        // Calls super directly because append is overridden to route here, which would otherwise
        // recurse.
        super.append(charSequence);
    }

    public final void appendRed(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        int length = length();
        appendIfNotEmpty(str);
        // -65536 is opaque red (0xFFFF0000); flag 17 is SPAN_INCLUSIVE_EXCLUSIVE over only the
        // text just added.
        setSpan(new ForegroundColorSpan(-65536), length, length(), 17);
    }

    public RedSpanStringBuilder(CharSequence charSequence) {
        super(charSequence);
    }

    @Override // android.text.SpannableStringBuilder, java.lang.Appendable
    public final SpannableStringBuilder append(CharSequence charSequence) {
        appendIfNotEmpty(charSequence);
        return this;
    }
}
