/*
 * Password input that can send its error text to a separate label. setErrorView links the label,
 * and from then on setError writes there instead of raising the framework's popup.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Password field whose error shows in a separate text view under it rather than in a popup; a
 * null or empty error hides that view.
 */
public class PasswordEditText extends AppCompatEditText {

    private TextView errorView;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after the superclass has read the attributes, so it replaces any inputType set in
        // the layout XML.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public void setErrorView(TextView errorView) {
        this.errorView = errorView;
    }

    @Override
    public void setError(CharSequence error) {
        // Without a linked label, the framework's own error popup is kept.
        if (errorView == null) {
            super.setError(error);
            return;
        }
        errorView.setText(error);
        errorView.setVisibility(TextUtils.isEmpty(error) ? View.GONE : View.VISIBLE);
    }
}
