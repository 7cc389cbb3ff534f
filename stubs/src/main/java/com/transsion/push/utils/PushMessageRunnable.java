// Stand-in for the Transsion push SDK (com.transsion.push, not served): shows a message for
// another app once its images are in.
package com.transsion.push.utils;

import com.transsion.push.bean.PushMessage;

final class PushMessageRunnable implements Runnable {
    private final PushMessage message;

    PushMessageRunnable(PushMessage message) {
        this.message = message;
    }

    @Override
    public void run() {
        ImageLoader.loadImages(message, new notification.NotificationImageListener());
    }
}
