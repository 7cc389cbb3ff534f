// Stand-in for the Transsion push SDK (com.transsion.push, not served): hands the stored push token
// to a callback, off the caller's thread.
package com.transsion.push.utils;

import com.transsion.push.config.PushRepository;

final class FileWriteCallback implements Runnable {
    private final PushRepository.TokenCallback callback;

    FileWriteCallback(PushRepository.TokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onToken(PushRepository.getInstance().getSpValue("token", ""));
        }
    }
}
