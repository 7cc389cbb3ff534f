/*
 * Builds a broadcast intent whose data uri carries the context's backend name, priority ordinal
 * and Base64 extras, with the attempt number as an extra. It then sets a one-shot alarm for that
 * intent. Because PendingIntent matching compares the data uri but not the extras, each context
 * gets its own alarm, while a new attempt number alone does not.
 */
package jobs;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.google.android.datatransport.runtime.s;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import eventstore.EventStore;

/**
 * Schedules the upload of a transport context's events with an alarm, once at a time: the delay
 * of the context's priority grows threefold with each attempt, up to its longest delay.
 */
public final class AlarmManagerScheduler implements WorkScheduler {
    public static final String ACTION = "jobs.UPLOAD";

    private final Context context;
    private final SchedulerConfig config;
    private final AlarmManager alarmManager;

    public AlarmManagerScheduler(Context context, EventStore store, SchedulerConfig config) {
        this.context = context;
        this.config = config;
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    @Override
    public void schedule(s transportContext, int attemptNumber) {
        // The uri has no scheme or path; only its query parameters set it apart for matching.
        Uri.Builder uri = new Uri.Builder().appendQueryParameter("backendName", transportContext.b())
                .appendQueryParameter("priority", String.valueOf(transportContext.d().ordinal()));
        if (transportContext.c() != null) {
            uri.appendQueryParameter("extras", Base64.encodeToString(transportContext.c(), Base64.DEFAULT));
        }
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName()).setData(uri.build())
                .putExtra("attemptNumber", attemptNumber);
        // An alarm already set for this context stands.
        if (PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null) {
            return;
        }
        SchedulerConfig.a_2 value = config.getValues().get(transportContext.d());
        // Attempts 0 and 1 both give delta. For example, with a delta of 30000 ms, attempt 3 gives
        // 30000·3² = 270000 ms, capped at maxAllowedDelay.
        long delay = (long) Math.min(value.getDelta() * Math.pow(3, Math.max(attemptNumber - 1, 0)), value.getMaxAllowedDelay());
        // ELAPSED_REALTIME does not wake the device, so the broadcast can arrive only once the
        // device is awake after that time.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, android.os.SystemClock.elapsedRealtime() + delay,
                PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
    }
}
