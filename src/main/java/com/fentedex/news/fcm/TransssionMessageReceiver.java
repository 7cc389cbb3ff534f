/*
 * Receives messages and token callbacks from the Transsion push SDK and hands both to
 * daemon-thread tasks.
 */
package com.fentedex.news.fcm;

import android.content.Context;

import com.fentedex.common.utils.ThreadUtils;
import com.transsion.push.broadcast.IPushBroadcastReceiver;

public class TransssionMessageReceiver extends IPushBroadcastReceiver {

    /**
     * Selects the token branch of TransssionTokenTask.
     */
    public static final int TYPE_NONE = 0;

    @Override
    public void onMessageReceive(Context context, long msgId, String data) {
        ThreadUtils.postToDaemon(new TransssionMessageTask(msgId, data, context));
    }

    @Override
    public void onSdkInitSuccess(Context context, String supplier, String token) {
        ThreadUtils.postToDaemon(new TransssionTokenTask(TYPE_NONE, context, supplier, token));
    }

}
