/*
 * Input filter that strips every whitespace character from inserted text containing a plain space;
 * any other input is accepted as typed by returning null.
 */
package com.fentedex.common.activity;

import android.text.InputFilter;
import android.text.Spanned;

public final class NicknameFilter implements InputFilter {
	@Override
	public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		StringBuilder ret = new StringBuilder();
		// Only a literal space triggers stripping: "a b\tc" becomes "abc", while text with only a
		// tab passes through.
		if (source == null || !source.toString().contains(" ")) {
			return null;
		} else {
			for (int i = start; i < end; i++) {
				char temp = source.charAt(i);
				if (!Character.isWhitespace(temp))
					ret.append(temp);
			}
			return ret.toString();
		}
	}
}
