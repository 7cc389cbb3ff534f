/*
 * An EditText that shows a clear icon in its end drawable slot while it is focused and holds text,
 * empties itself when that icon is tapped, and shows errors in a separate TextView instead of a
 * popup. The focus and text callbacks it registers on itself both drive setClearIconVisible.
 * onTouchEvent treats a non-null end drawable as the icon showing. setErrorView must be called
 * before setError or isErrorViewShowing, since both dereference errorView.
 */
package com.fentedex.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.res2.ColorRes;
import app.res2.DrawableIds;

import com.fentedex.common.utils.KeyboardUtils;
import com.fentedex.common.utils.RedSpanStringBuilder;

import skin.support.widget.SkinCompatEditText;

public class ClearEditText extends SkinCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    public final Drawable clearIcon;
    public boolean hasFoucs;
    public TextView errorView;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of the relative drawables is the end slot, so an end drawable set in XML
        // replaces the default icon.
        Drawable icon = getCompoundDrawablesRelative()[2];
        if (icon == null) {
            icon = AppCompatResources.getDrawable(getContext(), DrawableIds.ic_cancel_black_24dp);
            DrawableCompat.setTint(icon, ContextCompat.getColor(getContext(), ColorRes.account_gray));
        }
        clearIcon = icon;
        // setCompoundDrawablesRelative draws with the drawable's own bounds, so they are set once
        // here or the icon would have zero size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFoucs) {
        this.hasFoucs = hasFoucs;
        if (hasFoucs) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
            // Losing focus hides both the icon and the soft keyboard.
            KeyboardUtils.hideKeyboard(this);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On ACTION_UP, if the icon is showing, the tap hits it when x falls in the strip between
        // the plain end padding and the total end padding, which also spans the drawable. Example:
        // width 300, total end padding 60 and end padding 12 give 240 < x < 288 in LTR, or 12 < x
        // < 60 in RTL.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawablesRelative()[2] != null) {
                int paddingEnd = getTotalPaddingEnd();
                int margin = getPaddingEnd();
                boolean isInnerWidth;
                float x = event.getX();
                if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    isInnerWidth = x > margin && x < paddingEnd;
                } else {
                    isInnerWidth = (x > (getWidth() - paddingEnd)) &&
                            (x < (getWidth() - margin));
                }
                if (isInnerWidth) {
                    // Clearing the text runs onTextChanged, which hides the icon.
                    setText("");
                    // A cancel copy is posted so touch handling begun by the earlier ACTION_DOWN
                    // is cancelled; the copy comes from the event pool, so it is recycled after
                    // dispatch.
                    final MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            dispatchTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                    });
                    // Consuming the up keeps the superclass from treating it as an ordinary tap on
                    // the text.
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setClearIconVisible(boolean visible) {
        // Only the end slot changes; the start, top and bottom drawables are passed back as they
        // are.
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawablesRelative(getCompoundDrawablesRelative()[0],
                getCompoundDrawablesRelative()[1],
                right,
                getCompoundDrawablesRelative()[3]);
    }

    @Override
    public void setError(CharSequence error) {
        if (error == null) {
            setActivated(false);
            errorView.setVisibility(View.GONE);
        } else {
            setActivated(true);
            errorView.setText(error);
            errorView.setVisibility(View.VISIBLE);
            // LinkMovementMethod lets clickable spans in the text respond to taps; it is turned on
            // only for RedSpanStringBuilder.
            if (error instanceof RedSpanStringBuilder) {
                errorView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                errorView.setMovementMethod(null);
            }
        }
    }

    public boolean isErrorViewShowing() {
        return errorView.isShown();
    }

    public void setErrorView(TextView errorView) {
        this.errorView = errorView;
    }

    public void setTextChangedListener(TextChangedListener textChangedListener) {
    }

    public void setMaxLength(int maxLength) {
        // Replaces every existing input filter with this single length limit.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        setFilters(filters);
    }

    public static interface TextChangedListener {
    }
}
