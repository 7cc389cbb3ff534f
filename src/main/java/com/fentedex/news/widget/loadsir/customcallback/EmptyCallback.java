/*
 * Empty state built on BaseCallback that reports itself not reloadable.
 */
package com.fentedex.news.widget.loadsir.customcallback;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.galviza.news.more.ke.R;

public class EmptyCallback extends BaseCallback {

    /**
     * The one-argument form shows no icon (0) and puts the refresh string on the button, so the
     * button stays visible.
     */
    public EmptyCallback(@StringRes int titleRes) {
        super(0, titleRes, R.string.refresh);
    }

    public EmptyCallback(@DrawableRes int iconRes, @StringRes int titleRes, @StringRes int buttonRes) {
        super(iconRes, titleRes, buttonRes);
    }

    @Override
    public final boolean isReloadable() {
        return false;
    }
}
