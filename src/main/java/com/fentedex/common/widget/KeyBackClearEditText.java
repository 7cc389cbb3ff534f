/*
 * Makes the back key, seen before the input method gets it, clear this field's focus and hide its
 * cursor; losing focus then runs ClearEditText's handler, which hides the clear icon and keyboard.
 */
package com.fentedex.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class KeyBackClearEditText extends ClearEditText {

    public KeyBackClearEditText(Context context) {
        super(context);
    }

    public KeyBackClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyBackClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 功能描述：按下返回键时清除焦点并隐藏光标
     */
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            clearFocus();
            setCursorVisible(false);
        }
        return super.dispatchKeyEvent(event);
    }

}
