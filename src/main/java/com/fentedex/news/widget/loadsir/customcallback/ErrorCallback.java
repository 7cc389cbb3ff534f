/*
 * Error state on BaseCallback with a fixed withdraw_error3 title and retry button; only the icon
 * can change, and it defaults to oops.
 */
package com.fentedex.news.widget.loadsir.customcallback;

import androidx.annotation.DrawableRes;

import com.galviza.news.more.ke.R;

public class ErrorCallback extends BaseCallback {

    public ErrorCallback() {
        super(R.drawable.oops, R.string.withdraw_error3, R.string.retry);
    }

    public ErrorCallback(@DrawableRes int iconRes) {
        super(iconRes, R.string.withdraw_error3, R.string.retry);
    }
}
