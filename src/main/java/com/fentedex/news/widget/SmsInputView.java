/*
 * Numeric code field that reports the code once it reaches CODE_LENGTH characters. A length filter
 * caps the text, and a text watcher calls the listener after every change that leaves the full
 * length.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The verification-code field: digits only, at most CODE_LENGTH of them, and the listener is told
 * the code as soon as it is complete.
 */
public class SmsInputView extends AppCompatEditText {

    /** The codes the login service sends have four digits. */
    public static final int CODE_LENGTH = 4;

    public interface SmsInputListener {
        void onInputCompleted(String input);
    }

    private SmsInputListener inputListener;

    public SmsInputView(Context context) {
        this(context, null);
    }

    public SmsInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces the whole filter array, so a maxLength from the layout is dropped. A
        // longer paste is cut to its first four characters, which then completes the code.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after any change that ends at four characters, including replacing one
                // digit of a full code, so one entry can reach the listener more than once. A
                // listener set later misses a code that is already complete.
                if (s.length() == CODE_LENGTH && inputListener != null) {
                    inputListener.onInputCompleted(s.toString());
                }
            }
        });
    }

    public void setInputListener(SmsInputListener inputListener) {
        this.inputListener = inputListener;
    }

    /** Empties the field so that a new code can be typed. */
    public void clear() {
        // Empty text is shorter than CODE_LENGTH, so clearing never reports a code.
        setText("");
    }
}
