/*
 * Error status view showing the oops image and a retry button, titled withdraw_error3 unless given
 * another title.
 */
package com.fentedex.news.lannetro.loadsir;

import androidx.annotation.StringRes;

import com.galviza.news.more.ke.R;

public class ErrorCallback extends BaseCallback {

    public ErrorCallback() {
        this(R.string.withdraw_error3);
    }

    public ErrorCallback(@StringRes int title) {
        super(R.drawable.oops, title, R.string.retry);
    }

}
