/*
 * Drops every whitespace character from inserted text, but only when that text contains a plain
 * space. Typing "jo hn" inserts "john", while text holding only tabs passes through unchanged,
 * because returning null keeps the source as typed.
 */
package com.fentedex.news.user;

import android.text.InputFilter;
import android.text.Spanned;

public final class WhitespaceStripFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dStart, int dEnd) {
        StringBuilder stringBuilder = new StringBuilder();
        if (source != null && source.toString().contains(" ")) {
            for (int i = start; i < end; i++) {
                if (!Character.isWhitespace(source.charAt(i))) {
                    stringBuilder.append(source.charAt(i));
                }
            }
            return stringBuilder.toString();
        }
        return null;
    }
}
