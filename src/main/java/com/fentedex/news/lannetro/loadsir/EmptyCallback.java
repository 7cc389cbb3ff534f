/*
 * Empty-state status view with a retry button that hides the wrapped content while shown.
 */
package com.fentedex.news.lannetro.loadsir;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.galviza.news.more.ke.R;

public class EmptyCallback extends BaseCallback {
    /**
     * Image id 0 leaves the layout's own image in place.
     */
    public EmptyCallback(int titleRes) {
        this(0, titleRes, R.string.retry);
    }

    public EmptyCallback(@DrawableRes int icon, @StringRes int title, @StringRes int button) {
        super(icon, title, button);
    }

    /**
     * Returning false hides the wrapped content while this view is shown.
     */
    @Override public final boolean getSuccessVisible() {
        return false;
    }
}
