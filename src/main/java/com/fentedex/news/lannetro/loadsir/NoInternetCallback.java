/*
 * No-internet status view with the oops image and a retry button, titled no_internet unless given
 * another title.
 */
package com.fentedex.news.lannetro.loadsir;

import androidx.annotation.StringRes;

import com.galviza.news.more.ke.R;

public class NoInternetCallback extends BaseCallback {

    public NoInternetCallback() {
        this(R.string.no_internet);
    }

    public NoInternetCallback(@StringRes int title) {
        super(R.drawable.oops, title, R.string.retry);
    }

}
