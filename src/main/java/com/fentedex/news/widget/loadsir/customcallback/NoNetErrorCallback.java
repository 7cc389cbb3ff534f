/*
 * Network error state with a fixed net_error icon, network_error_hint title and retry button.
 */
package com.fentedex.news.widget.loadsir.customcallback;

import com.galviza.news.more.ke.R;

public class NoNetErrorCallback extends BaseCallback {
    public NoNetErrorCallback() {
        super(R.drawable.net_error, R.string.network_error_hint, R.string.retry);
    }
}
