/*
 * Edit text that shows a clear icon in its end compound-drawable slot while it has focus and holds
 * text, and empties itself when that icon is tapped. The constructor keeps any end drawable set in
 * the layout, or else a tinted cancel icon, as clearIcon. It then registers the view as its own
 * focus listener and text watcher, so focus changes and edits both toggle the icon through
 * setClearIconVisible. Errors appear in a separate TextView, which must be supplied with
 * setErrorView before setError or isErrorViewShowing is called. When a text-change callback is
 * set, each edit also updates a character counter on the owning ChangeUserInfoActivity and clears
 * its error.
 */
package com.fentedex.news.widget;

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

import app.util.ErrorTipBuilder;
import app.util.FocusHelper;

import com.fentedex.news.user.ChangeUserInfoActivity;
import com.galviza.news.more.ke.R;

import java.util.Locale;

import skin.support.widget.SkinCompatEditText;

/**
 * 带清除功能的输入框
 *
 * 1.设置错误信息
 * 2.设置最大长度
 * 3.设置清除按钮
 */
public class ClearEditText extends SkinCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    /**
     * Last focus state seen by onFocusChange; onTextChanged reads it so edits made while unfocused
     * never show the icon.
     */
    public boolean hasFoucs;
    public final Drawable clearIcon;
    public TextView errorView;
    public TextChangeCallback textChangeCallback;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Index 2 of the relative compound drawables is the end slot, so an end drawable declared
        // in XML becomes the clear icon.
        Drawable drawable = getCompoundDrawablesRelative()[2];
        if (drawable == null) {
            Drawable clearDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.ic_cancel_black_24dp);
            DrawableCompat.setTint(clearDrawable, ContextCompat.getColor(getContext(), R.color.account_gray));
            drawable = clearDrawable;
        }
        clearIcon = drawable;
        // setCompoundDrawablesRelative draws with the drawable's existing bounds, so without this
        // the icon would have zero size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // The icon starts hidden and appears only after focus is gained with non-empty text.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only on release, and only while the end slot holds the icon, so a hidden icon's
        // area behaves like ordinary text area.
        if (event.getAction() == MotionEvent.ACTION_UP
                && getCompoundDrawablesRelative()[2] != null) {

            // getTotalPaddingEnd spans the end padding plus the drawable and its padding, while
            // getPaddingEnd is the padding alone, so the icon lies between these two distances
            // from the end edge. Example in LTR: width 500, total 80, padding 16 means taps with
            // 420 < x < 484 clear the text.
            int clearStartPos = getTotalPaddingEnd();
            int clearEndPos = getPaddingEnd();
            float touchPos = event.getX();

            boolean isInnerWidth;
            // In RTL the end edge is at x = 0, so the same two distances are measured from the
            // left.
            if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                isInnerWidth = touchPos > clearEndPos && touchPos < clearStartPos;
            } else {
                isInnerWidth = touchPos > (getWidth() - clearStartPos) && touchPos < (getWidth() - clearEndPos);
            }
            if (isInnerWidth) {
                // Setting empty text fires onTextChanged, which hides the icon while focused.
                this.setText("");
                // The UP is consumed, so a CANCEL copy is dispatched on the next loop pass to end
                // the gesture the superclass saw start. The copy is recycled after dispatch; the
                // original event stays with the caller.
                final MotionEvent e = MotionEvent.obtain(event);
                e.setAction(MotionEvent.ACTION_CANCEL);
                post(new Runnable() {
                    @Override
                    public void run() {
                        dispatchTouchEvent(e);
                        e.recycle();
                    }
                });
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        hasFoucs = hasFocus;
        if (hasFocus) {
            // On gaining focus the icon is shown only if text already exists.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
            // Losing focus hides both the icon and the soft keyboard.
            FocusHelper.hideSoftInput(this);
        }
    }

    /**
     * 更新清除按钮的状态
     */
    public void setClearIconVisible(boolean visible) {
        // Only the end slot changes; start, top and bottom are read back and passed through
        // unchanged.
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawablesRelative(getCompoundDrawablesRelative()[0],
                getCompoundDrawablesRelative()[1], right,
                getCompoundDrawablesRelative()[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }

        if (textChangeCallback != null) {
            // The callback must be a ChangeUserInfoActivity. Its titleProperty picks the limit: 1
            // gives n/30, 2 gives n/160 and 4 gives n/15; any other value leaves the counter as it
            // is. For example, 12 characters with titleProperty 2 shows 12/160.
            ChangeUserInfoActivity activity = (ChangeUserInfoActivity) textChangeCallback;
            if (activity.titleProperty == 1) {
                activity.leftNumberView.setText(String.format(Locale.US, "%d/30", s.length()));
            } else if (activity.titleProperty == 2) {
                activity.leftNumberView.setText(String.format(Locale.US, "%d/160", s.length()));
            } else if (activity.titleProperty == 4) {
                activity.leftNumberView.setText(String.format(Locale.US, "%d/15", s.length()));
            }
            // Any edit clears the error on the activity's editText.
            activity.editText.setError(null);
        }
    }


    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * 设置最大输入长度
     */
    public void setMaxLength(int maxLength) {
        // Replaces every existing input filter with a single LengthFilter; setMaxLength(30)
        // rejects input past 30 characters.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(maxLength);
        this.setFilters(FilterArray);
    }

    public void setErrorView(TextView errorView) {
        this.errorView = errorView;
    }

    /**
     * 设置错误提示
     */
    @Override
    public void setError(CharSequence error) {
        // Null clears the error: activated is set false and errorView is hidden. Other text sets
        // activated and shows errorView with that text.
        if (error == null) {
            setActivated(false);
            errorView.setVisibility(GONE);
        } else {
            setActivated(true);
            errorView.setText(error);
            errorView.setVisibility(VISIBLE);
            // Only ErrorTipBuilder text gets LinkMovementMethod, so its clickable spans respond;
            // other text resets the method to null so link handling from an earlier error does not
            // remain.
            if(error instanceof ErrorTipBuilder) {
                errorView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                errorView.setMovementMethod(null);
            }
        }
    }

    public boolean isErrorViewShowing() {
        // isShown is true only when errorView and all its ancestors are visible and attached to a
        // window.
        return errorView.isShown();
    }

    public void setTextChangedListener(TextChangeCallback callback) {
        textChangeCallback = callback;
    }  

    /**
     * Has no methods; onTextChanged uses a callback only through the cast to
     * ChangeUserInfoActivity.
     */
    public interface TextChangeCallback {

    }
}
