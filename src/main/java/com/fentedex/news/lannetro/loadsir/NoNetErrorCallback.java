/*
 * Status view with the oops image, no_connectivity title and retry button.
 */
package com.fentedex.news.lannetro.loadsir;

import com.galviza.news.more.ke.R;

public class NoNetErrorCallback extends BaseCallback {

    public NoNetErrorCallback() {
        super(R.drawable.oops, R.string.no_connectivity, R.string.retry);
    }

}
