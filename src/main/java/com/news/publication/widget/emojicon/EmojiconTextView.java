/*
 * A TextView that turns every non-empty text into a SpannableStringBuilder before display and
 * forces black text at construction, after reading Emojicon attributes.
 */
package com.news.publication.widget.emojicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.StyleableRes;

public class EmojiconTextView extends AppCompatTextView {

	public EmojiconTextView(Context context) {
		super(context);
		applyAttributes(null);
	}

	public EmojiconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(attrs);
	}

	public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(attrs);
	}

	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		CharSequence builder;

		// TextUtils.isEmpty is true for null and for zero length, so such text goes to super
		// unchanged.
		if (!TextUtils.isEmpty(text)) {
			builder = new SpannableStringBuilder(text);
		} else {
			builder = text;
		}

		super.setText(builder, type);
	}

	// The attribute values are read but not applied.
	public final void applyAttributes(AttributeSet attrs) {

		// Runs after the super constructor has applied XML attributes, so black replaces any
		// textColor given in a layout.
		setTextColor(Color.BLACK);
		if (attrs == null) {
			getTextSize();
		} else {
			TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableRes.Emojicon);
			a.getDimension(StyleableRes.Emojicon_emojiconSize, getTextSize());
			a.getInteger(StyleableRes.Emojicon_emojiconTextStart, 0);
			a.getInteger(StyleableRes.Emojicon_emojiconTextLength, -1);
			a.getBoolean(StyleableRes.Emojicon_emojiconUseSystemDefault, true);
			a.recycle();
		}
		// Re-sets the current text so that it passes through the wrapping setText override.
		setText(getText());
	}

	public void setEmojiconSize(int pixels) {

		// TextView's one-argument setText dispatches to the two-argument override above, so the
		// current text is wrapped again.
		super.setText(getText());
	}

	public void setUseSystemDefault(boolean useSystemDefault) {

	}
}
