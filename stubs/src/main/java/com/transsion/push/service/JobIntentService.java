// Stand-in for the Transsion push SDK (com.transsion.push, not served): the SDK's own copy of a job
// intent service. Work is started as a service; each intent is handled on a background thread, in
// order, and the service stops when none is left.
package com.transsion.push.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class JobIntentService extends Service {
    private ExecutorService executor;

    public static void enqueueWork(Context context, Class<?> cls, int jobId, Intent work) {
        context.startService(work.setComponent(new ComponentName(context, cls)));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            executor.execute(() -> {
                onHandleWork(intent);
                stopSelf(startId);
            });
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    protected abstract void onHandleWork(Intent intent);
}
