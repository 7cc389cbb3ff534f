// Stand-in for a class of Firebase Cloud Messaging (firebase-messaging 22.0.0 is served, but under
// its unobfuscated names; the app names this part by the obfuscated one): makes Google Play
// services the app's notification delegate, or clears it, and completes the task source.
package com.google.firebase.messaging;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;

@TargetApi(29)
public final class v_2 implements Runnable {
    private final Context context;
    private final boolean enabled;
    private final TaskCompletionSource<Void> source;

    public v_2(Context context, boolean enabled, TaskCompletionSource<Void> source) {
        this.context = context;
        this.enabled = enabled;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.setNotificationDelegate(enabled ? "com.google.android.gms" : null);
        } finally {
            source.trySetResult(null);
        }
    }
}
