/*
 * Timeout state that shares the net_error icon and retry button with the network error state and
 * differs only in its time_out title.
 */
package com.fentedex.news.widget.loadsir.customcallback;

import com.galviza.news.more.ke.R;

public class TimeoutErrorCallback extends BaseCallback {

    public TimeoutErrorCallback() {
        super(R.drawable.net_error, R.string.time_out, R.string.retry);
    }
}
