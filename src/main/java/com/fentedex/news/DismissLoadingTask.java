/*
 * Runs one of several unrelated jobs, chosen by an integer action code, on a payload whose type
 * depends on that code. The jobs are starting the keep-alive screen receiver and provider, loading
 * presenter preload data, hiding a load-more view, quitting a HandlerThread, a one-time Firebase
 * notification-delegation setup, and hiding a player control view. Each case casts the payload
 * directly, so callers must pair every code with the matching type or a ClassCastException is
 * thrown.
 */
package com.fentedex.news;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.HandlerThread;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.fentedex.news.adapter.BaseNewsListPresenter;
import com.fentedex.news.adapter.LoadMoreView;
import com.daemon.sdk.api.DaemonClient;
import com.daemon.sdk.core.provider.KeepAliveProvider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.news.player.exo.original.api.PlayerControlView;

import keepalive.KeepAliveManager;
import com.fentedex.common.utils.ReceiverCompat;

public final class DismissLoadingTask implements Runnable {
    public final Object payload;
    public final int action;

    public DismissLoadingTask(Object payload, int action) {
        this.action = action;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // Case 0 expects the Application as payload. A failure to register the screen
                // receiver is only logged, so KeepAliveProvider.init still runs afterwards.
                KeepAliveManager.getInstance().setState(0);
                KeepAliveManager manager = KeepAliveManager.getInstance();
                IntentFilter screenReceiverFilter = new IntentFilter();
                screenReceiverFilter.addAction("android.intent.action.SCREEN_ON");
                screenReceiverFilter.addAction("android.intent.action.SCREEN_OFF");
                try {
                    Context context = DaemonClient.appContext;
                    BroadcastReceiver broadcastReceiver = manager.screenReceiver;
                    ReceiverCompat.registerReceiver(context, broadcastReceiver, screenReceiverFilter, 2);
                } catch (Exception ex) {
                    Log.e("KeepLiveDaemonManager", "ERROR: " + ex.getMessage());
                }
                KeepAliveProvider.init((Application) payload);
                break;
            case 1:
                BaseNewsListPresenter.loadPreloadData((BaseNewsListPresenter<?>) payload);
                break;
            case 2:
                ((LoadMoreView) payload).hide();
                break;
            case 4:
                ((HandlerThread) payload).quit();
                break;
            case 5:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) payload;
                // Case 5 casts the payload to FirebaseMessaging, but it takes the context from the
                // default FirebaseApp.
                Context context = com.google.firebase.FirebaseApp.getInstance().getApplicationContext();
                Context applicationContext = context.getApplicationContext();
                // Falls back to the context itself when it returns no application context.
                if (applicationContext == null) {
                    applicationContext = context;
                }
                // The whole setup is skipped once proxy_notification_initialized is true in the
                // messaging preferences. A missing flag reads as false, so in that case setup
                // runs.
                if (!applicationContext.getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("proxy_notification_initialized", false)) {
                    boolean delegationEnabled = true;
                    Context applicationContext2 = context.getApplicationContext();
                    try {
                        PackageManager packageManager = applicationContext2.getPackageManager();
                        if (packageManager != null) {
                            // Flag 128 is PackageManager.GET_META_DATA, without which metaData is
                            // not filled. Delegation defaults to true, and only a manifest key
                            // that is present can turn it off.
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext2.getPackageName(), 128);
                            if (applicationInfo != null) {
                                BaseBundle bundle = applicationInfo.metaData;
                                if (bundle != null && bundle.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // delegation stays enabled by default
                    }
                    boolean enabled = delegationEnabled;
                    // On API 29 and above the initialization runnable runs synchronously with a
                    // fresh TaskCompletionSource. Older versions only create an already-completed
                    // task.
                    if (Build.VERSION.SDK_INT >= 29) {
                        com.google.android.gms.tasks.TaskCompletionSource taskSource = new com.google.android.gms.tasks.TaskCompletionSource<>();
                        com.google.firebase.messaging.v_2 initializationRunnable =
                                new com.google.firebase.messaging.v_2(context, enabled, taskSource);
                        initializationRunnable.run();
                        break;
                    } else {
                        com.google.android.gms.tasks.Tasks.forResult(null);
                        break;
                    }
                }
                break;
            default:
                ((PlayerControlView) payload).hide();
                break;
        }
    }
}
