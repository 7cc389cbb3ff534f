/*
 * Reacts to connectivity-change broadcasts: once the device is online, it refreshes the Firebase
 * token when at least 12 hours have passed since the stored "update_token_time", then starts the
 * push intent service for config sync and tracker reporting, each only when SyncUtils reports it
 * as due. Each request is a Bundle whose "service_type" value selects the work.
 */
package com.transsion.push.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import app.context.AppContextHolder;

import com.transsion.core.utils.NetworkUtils;
import com.transsion.core.utils.PreferenceUtils;
import com.transsion.push.utils.PushLogUtils;
import com.transsion.push.utils.ServiceUtils;
import com.transsion.push.utils.TokenUtils;
import com.transsion.push.utils.SyncUtils;

/**
 * Listens for network changes and schedules push tasks
 */

public class ConnectivityReceiver2 extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context context, Intent intent) {
        final String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)){
            // Runs before the network check and preference reads below, which take no Context
            // argument themselves.
            AppContextHolder.init(context.getApplicationContext());
            if (NetworkUtils.isConnected()) {
                try {
                    // Elapsed milliseconds since the stored update time; the threshold 43200000 is
                    // 12 hours, so a token stored 10 hours ago (36000000) is left alone.
                    long daltaDay = System.currentTimeMillis() - PreferenceUtils.getInstance("sp_push").getLong("update_token_time");
                    //Less than 12 hours since the last update needs no token update
                    if (daltaDay > 43200000L) {
                        PushLogUtils.LOG.d("Broadcast update token");
                        TokenUtils.updateFirebaseToken();
                    }
                    //Sync config when due
                    if (SyncUtils.shouldSyncConfig()){
                        Bundle bundle = new Bundle();
                        bundle.putString("service_type", "sync_config");
                        // The two checks are independent, so one broadcast can start the service
                        // twice, once per service_type.
                        ServiceUtils.startTargetIntentService(context.getApplicationContext(), bundle);
                    }
                    //Report tracker when due
                    if (SyncUtils.shouldReportTracker()){
                        Bundle bundle = new Bundle();
                        bundle.putString("service_type", "report_tracker");
                        ServiceUtils.startTargetIntentService(context.getApplicationContext(), bundle);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

}
