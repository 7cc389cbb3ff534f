// Stand-in for the Transsion push SDK (com.transsion.push, not served): the SDK's job service
// (androidx's JobIntentService, as PushServiceStarter enqueues it). By the
// "service_type" extra it handles an incoming message, a new token (kept and handed to the app's
// IPushBroadcastReceiver), a configuration sync and a tracker report.
package com.transsion.push.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.transsion.push.PushManager;
import com.transsion.push.broadcast.IPushBroadcastReceiver;
import com.transsion.push.config.PushRepository;
import com.transsion.push.tracker.Tracker;
import com.transsion.push.utils.PushLogUtils;
import com.transsion.push.utils.PushNotificationHelper;

public class PushJobIntentService extends JobIntentService {
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        handle(this, intent);
    }

    static void handle(Context context, Intent intent) {
        PushManager.getInstance().init(context);
        String type = intent.getStringExtra("service_type");
        PushRepository repository = PushRepository.getInstance();
        if ("message".equals(type)) {
            PushNotificationHelper.handleMessageIntent(intent);
        } else if ("token".equals(type)) {
            String token = intent.getStringExtra("TOKEN");
            repository.putSpValue("token", token);
            repository.putSpValue("update_token_time", System.currentTimeMillis());
            Intent init = new Intent(IPushBroadcastReceiver.ACTION_TOKEN);
            init.setPackage(context.getPackageName());
            init.putExtra("supplier", "firebase");
            init.putExtra("token", token);
            context.sendBroadcast(init);
        } else if ("sync_config".equals(type)) {
            // No push server is reachable here: the stored configuration stays as it is.
            repository.putSpValue("sync_config_time", System.currentTimeMillis());
        } else if ("report_tracker".equals(type)) {
            PushLogUtils.LOG.debug("report tracker events: " + Tracker.getInstance().report());
            repository.putSpValue("report_tracker_time", System.currentTimeMillis());
        }
    }
}
