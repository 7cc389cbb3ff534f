/*
 * An edit field that handles the back key before the input method sees it, clearing focus and
 * hiding the cursor on back. With a BackClickListener set, it consumes back itself; otherwise the
 * event goes on through normal key dispatch.
 */
package com.fentedex.news.detailmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.fentedex.news.widget.ClearEditText;

public class BackClearEditText extends ClearEditText {

    public BackClickListener backClickListener;

    public BackClearEditText(Context context) {
        super(context);
    }

    public BackClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // This runs for both the down and the up event and whether or not a listener is set, so
        // back always takes focus away from the field.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            clearFocus();
            setCursorVisible(false);
        }
        // With a listener set, the back key is consumed here and the listener is called once, on
        // the up event.
        if (backClickListener != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                backClickListener.onClick();
            }
            return true;
        }
        // Without a listener, or for any other key, the event goes to the superclass's
        // dispatchKeyEvent rather than its pre-IME dispatch.
        return super.dispatchKeyEvent(event);
    }

    public void setBackClickListener(BackClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }


    public interface BackClickListener {
        void onClick();
    }

}
