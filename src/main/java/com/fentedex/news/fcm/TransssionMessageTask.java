/*
 * Runs a received push message through PushReceiver.dispatchPushMessage on the daemon thread,
 * always with isGotoAd true, so the delayed cold-start task may be scheduled.
 */
package com.fentedex.news.fcm;

import android.content.Context;

public final class TransssionMessageTask implements Runnable {
    public final long msgId;
    public final String data;
    public final Context context;

    public TransssionMessageTask(long msgId, String data, Context context) {
        this.msgId = msgId;
        this.data = data;
        this.context = context;
    }

    @Override
    public final void run() {
        PushReceiver.dispatchPushMessage(context, msgId, data, true);
    }
}
