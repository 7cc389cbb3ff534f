/*
 * Shows the video-too-large string resource as a toast when run, so it can be posted as a
 * Runnable.
 */
package com.fentedex.news.video.adapter;

import app.util.ToastUtils;

import com.galviza.news.more.ke.R;

public final class VideoTooLargeToast implements Runnable {

    @Override
    public void run() {
        ToastUtils.showResToast(R.string.video_too_large);
    }
}
