/*
 * Starts the push service with the given extras when run. Below API 26 it tries startService on
 * PushIntentService. On API 26 and above, or when that start throws, it enqueues the intent to
 * PushJobIntentService through JobIntentService. Enqueue failures are only logged.
 */
package com.transsion.push.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.JobIntentService;
import com.transsion.push.service.PushIntentService;
import com.transsion.push.service.PushJobIntentService;

class PushServiceStarter implements Runnable {
    final Bundle extras;

    final Context context;

    public PushServiceStarter(Bundle extras, Context context) {
        this.extras = extras;
        this.context = context;
    }

    @Override
    public void run() {
        final Intent intent = new Intent();
        intent.putExtras(extras);

        // From API 26 background apps may not start services directly, so the plain start is tried
        // only on older versions.
        if (Build.VERSION.SDK_INT < 26) {
            try {
                //for  Android version less than 8
                intent.setComponent(new ComponentName(context, PushIntentService.class));
                context.startService(intent);
                return;
            } catch (Exception e) {
                // fall back to the job intent service
            }
        }

        try {
            // JobIntentService needs the same job id, here 1003, for all work enqueued to one
            // service class.
            JobIntentService.enqueueWork(context, PushJobIntentService.class, 1003
                    , intent.setComponent(new ComponentName(context, PushJobIntentService.class)));
        } catch (Exception e) {
            PushLogUtils.LOG.warn("start job intent service exception, e:" + e);
        }
    }
}
