/*
 * Removes whitespace from each chunk of text inserted into the nickname field.
 */
package com.fentedex.common.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Strips whitespace from input that contains a space.
 */
public final class NoSpaceInputFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder filteredString = new StringBuilder();
        // Returning null keeps the insert as typed, so a chunk without a plain space, such as a
        // lone tab, passes through. With a space, every whitespace character in start..end is
        // dropped, so "a b\tc" becomes "abc".
        if (source == null || !source.toString().contains(" ")) {
            return null;
        }
        for (int i = start; i < end; i++) {
            if (!Character.isWhitespace(source.charAt(i))) {
                filteredString.append(source.charAt(i));
            }
        }
        return filteredString.toString();
    }
}
