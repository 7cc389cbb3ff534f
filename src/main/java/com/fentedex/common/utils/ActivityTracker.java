/*
 * Tracks whether the app has any started activity and reports when it switches between foreground
 * and background. Once init registers it with the Application, onActivityStarted and
 * onActivityStopped keep a count of started activities. A start from a zero count posts a
 * RefreshEvent and calls each listener's onBecameForeground. A stop that leaves the count at zero
 * posts a BackgroundEvent and calls onBecameBackground. The static instance and the weakly held
 * last resumed activity are shared by the whole process, and getInstance() without a context works
 * only after init has run.
 */
package com.fentedex.common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import app.event.BackgroundEvent;
import app.event.RefreshEvent;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps track of "applications background-foreground" events.
 */
@SuppressWarnings("unused")
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Set only by init, and stays null if init never received an Application context.
     */
    public static ActivityTracker instance;
    /**
     * Held weakly so the tracker does not keep a resumed activity from being garbage-collected; it
     * is replaced on every resume.
     */
    public static WeakReference<Activity> currentActivity;

    /**
     * Copy-on-write lets listeners be added or removed while a notification loop runs, because
     * each loop walks a snapshot.
     */
    public final CopyOnWriteArrayList<ActivityListener> listeners = new CopyOnWriteArrayList<>();
    public long backgroundStartTime;
    public long foregroundStartTime;
    /**
     * Changes only together with startedActivityHashes, so it equals that list's size;
     * isForeground reads it.
     */
    public int startedCount = 0;
    /**
     * Hash codes of activities that have started and not yet stopped; the same hash can appear
     * more than once, and a stop removes only its first match.
     */
    public final LinkedList<Integer> startedActivityHashes = new LinkedList<>();

    public interface ActivityListener {
        void onBecameForeground(Activity activity);
        void onBecameBackground(Activity activity);
    }

    public static ActivityTracker getInstance() {
        // Fails fast rather than returning null, so a missing init shows up at the first call.
        if (instance == null) {
            throw new IllegalStateException("Foreground is not initialised - invoke "
                    + "at least once with parameterised init/get");
        }
        return instance;
    }

    public static ActivityTracker getInstance(Context context) {
        return init(context);
    }

    /**
     * Registers the tracker on the application once and returns it.
     */
    public static ActivityTracker init(Context context) {
        // If the application context is not an Application, nothing is registered and null is
        // returned; later calls to getInstance() then throw.
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            if (appContext instanceof Application) {
                Application app = (Application) appContext;
                if (instance == null) {
                    instance = new ActivityTracker();
                    // From here on the system calls the callbacks below for every activity;
                    // activities started before registration are not counted.
                    app.registerActivityLifecycleCallbacks(instance);
                }
            }
        }
        return instance;
    }

    @Override
    public final void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) { }
    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) { }
    @Override
    public final void onActivityPaused(@NonNull Activity activity) { }
    @Override
    public final void onActivityResumed(@NonNull Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }
    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) { }

    @Override
    public final void onActivityStarted(@NonNull Activity activity) {
        // 应用切前台
        if (!isForeground()) {
            // The check runs before the count is raised, so it is true only for the first start
            // from zero: starting A and then B from the background fires once, for A.
            foregroundStartTime = System.currentTimeMillis();
            // 发布进入前台的事件
            RxEventBus.Holder.INSTANCE.post(new RefreshEvent());
            for (ActivityListener l : listeners) {
                // Each listener call is guarded so that one throwing listener does not stop the
                // others or the count update below.
                try {
                    l.onBecameForeground(activity);
                } catch (Exception e) {
                    Log.e("", "Listener threw exception!", e);
                }
            }

        }

        startedActivityHashes.add(activity.hashCode());
        startedCount = startedCount + 1;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // A stop for an activity that was never recorded leaves the count unchanged.
        if (startedActivityHashes.contains(activity.hashCode())) {
            int indexOf = startedActivityHashes.indexOf(activity.hashCode());
            // remove(int) removes by index, so exactly one entry goes even when the hash is stored
            // twice.
            startedActivityHashes.remove(indexOf);
            startedCount = startedCount - 1;
        }

        // Checked after the removal. With A and B started (count 2), stopping B leaves 1 and
        // nothing fires; stopping A leaves 0 and the background event fires. It also fires for any
        // stop that arrives while the count is already zero.
        if (!isForeground()) {
            backgroundStartTime = System.currentTimeMillis();
            // 发布进入后台的事件
            RxEventBus.Holder.INSTANCE.post(new BackgroundEvent());
            for (ActivityListener l : listeners) {
                try {
                    l.onBecameBackground(activity);
                } catch (Exception e) {
                    Log.e("", "Listener threw exception!", e);
                }
            }
        }
    }

    /**
     * @return last resumed activity, or null.
     */
    public static Activity getCurrentActivity() {
        // Null when no activity has resumed yet or the last resumed one has been collected.
        return currentActivity != null ? currentActivity.get() : null;
    }

    public final boolean isForeground() {
        return startedCount > 0;
    }

    public final boolean isBackground() {
        return !isForeground();
    }

    public static Activity getTopActivity() {
        return getCurrentActivity();
    }

    public final boolean isAppInBackground() {
        return isBackground();
    }
}
