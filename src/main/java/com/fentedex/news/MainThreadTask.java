/*
 * Carries an int type into run(), which the main thread executes; type 1 shows the download-failed
 * toast and any other type does nothing.
 */
package com.fentedex.news;

import app.util.ToastUtils;

import com.galviza.news.more.ke.R;

/**
 * Work handed to the main thread by a background job; type picks what is done.
 */
public final class MainThreadTask implements Runnable {
    private final int type;

    public MainThreadTask(int type) {
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 1:
                // An image download that failed.
                ToastUtils.showResToast(R.string.download_failed);
                break;
            default:
                break;
        }
    }
}
