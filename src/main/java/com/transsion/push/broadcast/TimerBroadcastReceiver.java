/*
 * Handles the periodic PUSH_ALARM broadcast by starting the push intent service for config sync
 * and for tracker reporting, each only when SyncUtils reports it due; other actions are ignored.
 */
package com.transsion.push.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.transsion.push.PushManager;
import com.transsion.push.utils.PushLogUtils;
import com.transsion.push.utils.ServiceUtils;
import com.transsion.push.utils.SyncUtils;

/**
 * Alarm broadcast receiver
 */

public class TimerBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        if ("tpush.intent.action.PUSH_ALARM".equals(action)){
            //Sync config when due
            if (SyncUtils.shouldSyncConfig()){
                // PushManager is initialized only on this branch, so the tracker branch below can
                // start its service without it.
                PushManager.getInstance().init(context.getApplicationContext());
                PushLogUtils.LOG.d("broadcast, Active reporting lags behind, active reporting");
                Bundle bundle = new Bundle();
                bundle.putString("service_type", "sync_config");
                ServiceUtils.startTargetIntentService(context.getApplicationContext(), bundle);
            }
            //Report tracker when due
            if (SyncUtils.shouldReportTracker()){
                // Checked independently of the sync branch, so one alarm may start both tasks.
                Bundle bundle = new Bundle();
                bundle.putString("service_type", "report_tracker");
                ServiceUtils.startTargetIntentService(context.getApplicationContext(), bundle);
            }
        }
    }
}
