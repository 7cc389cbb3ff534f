/*
 * Empty state for news lists on BaseCallback that reports itself not reloadable.
 */
package com.fentedex.news.widget.loadsir.customcallback;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.galviza.news.more.ke.R;

public class NewsListEmptyCallback extends BaseCallback {

    /**
     * With only a title, no icon is set and the button shows the retry string, so it stays
     * visible.
     */
    public NewsListEmptyCallback(@StringRes int titleRes) {
        super(0, titleRes, R.string.retry);
    }

    public NewsListEmptyCallback(@DrawableRes int iconRes, @StringRes int titleRes, @StringRes int buttonRes) {
        super(iconRes, titleRes, buttonRes);
    }

    @Override
    public final boolean isReloadable() {
        return false;
    }
}
