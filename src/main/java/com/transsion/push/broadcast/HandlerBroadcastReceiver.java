/*
 * Routes incoming push broadcasts: PushManager and Tracker are initialized on every receive. The
 * app's own package-scoped action is handled directly by PushMessageUtils, and the
 * TPUSH_MSG_RECEIVER action is forwarded to the intent service as a "message" task. Any other
 * action is only logged.
 */
package com.transsion.push.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.transsion.push.PushManager;
import com.transsion.push.tracker.Tracker;
import com.transsion.push.utils.PushLogUtils;
import com.transsion.push.utils.ServiceUtils;
import com.transsion.push.utils.PushMessageUtils;

public class HandlerBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context context, Intent intent) {
        PushManager.getInstance().init(context.getApplicationContext());
        Tracker.getInstance().init();
        PushLogUtils.LOG.d("receive messages,action:" + intent.getAction());
        // The action is built from the package name, so "com.example" matches
        // "com.example.push.action".
        if ((context.getPackageName() + ".push.action").equals(intent.getAction())) {
            PushMessageUtils.handleMessage(context, intent);
        } else if ("tpush.intent.action.TPUSH_MSG_RECEIVER".equals(intent.getAction())) {
            try {
                Bundle bundle = new Bundle();
                // getStringExtra yields null when the extra is absent, and that null is passed on
                // unchanged.
                bundle.putString("message", intent.getStringExtra("message"));
                bundle.putString("service_type", "message");
                ServiceUtils.startTargetIntentService(context.getApplicationContext(), bundle);
            } catch (Exception e) {
                androidx.constraintlayout.solver.ShowableArticleFilter.logError(e, new StringBuilder("e:"), PushLogUtils.LOG);
            }
        }
    }
}
