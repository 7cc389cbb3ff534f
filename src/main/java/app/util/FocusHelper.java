/*
 * Static helpers that move focus and show or hide the soft keyboard for a view, mostly by handing
 * the work to KeyboardUtils.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fentedex.common.utils.KeyboardUtils;

/**
 * Moves the input focus and the soft keyboard for a view.
 */
public final class FocusHelper {

    public static void showKeyboard(View view) {
        KeyboardUtils.showKeyboard(view);
    }

    public static void hideKeyboard(View view) {
        KeyboardUtils.hideKeyboard(view);
    }

    /**
     * Has the same effect as hideKeyboard, since both reach KeyboardUtils.hideKeyboard.
     */
    public static void hideSoftInput(View view) {
        KeyboardUtils.hideKeyboard(view);
    }

    /** Gives the view the focus and opens the keyboard on it. */
    public static void requestFocus(View view) {
        // A null view is ignored.
        if (view == null) {
            return;
        }
        view.requestFocus();
        // The input method manager comes from the view's own context, and showSoftInput is called
        // with no flags.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // When no input method service is available, the focus still moves but no keyboard is
        // requested.
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    /** Takes the focus from the view and closes the keyboard. */
    public static void clearFocus(View view) {
        if (view == null) {
            return;
        }
        view.clearFocus();
        KeyboardUtils.hideKeyboard(view);
    }
}
