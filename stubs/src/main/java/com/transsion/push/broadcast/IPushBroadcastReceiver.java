// Stand-in for the Transsion push SDK (com.transsion.push, not served): the receiver an app extends
// to get its push messages and its push token. The SDK sends it ACTION_MESSAGE (extras msg_id,
// data) and ACTION_TOKEN (extras supplier, token) within the app's own package.
package com.transsion.push.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class IPushBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "com.transsion.push.action.MESSAGE";
    public static final String ACTION_TOKEN = "com.transsion.push.action.TOKEN";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_MESSAGE.equals(intent.getAction())) {
            onMessageReceive(context, intent.getLongExtra("msg_id", 0L), intent.getStringExtra("data"));
        } else if (ACTION_TOKEN.equals(intent.getAction())) {
            onSdkInitSuccess(context, intent.getStringExtra("supplier"), intent.getStringExtra("token"));
        }
    }

    public abstract void onMessageReceive(Context context, long msgId, String data);

    public abstract void onSdkInitSuccess(Context context, String supplier, String token);
}
