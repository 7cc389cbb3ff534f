/*
 * Ends the app's own process a while after it goes to the background, but only when the remote
 * config switch, the API level and the device check all allow it. The singleton's constructor
 * subscribes to the event bus, where background events call scheduleKill with the background delay
 * and refresh events cancel the pending kill. scheduleKill posts a LinkClickMovement to the daemon
 * handler and keeps it in pendingKill so that a later call or a refresh can remove it. The kill
 * runs only if the background session captured at scheduling is still current.
 */
package com.fentedex.common.utils;

import android.os.Build;

import com.fentedex.common.BaseApp;

import config.ConfigManager;
import io.reactivex.disposables.CompositeDisposable;
import app.event.BackgroundEvent;
import app.event.RefreshEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.ThreadPoolExecutor;

public final class EventTracker {
    /**
     * This is computed once at class load; when false, the constructor subscribes to nothing and
     * scheduleKill returns at once.
     */
    public static final boolean killSelfEnabled = ConfigManager.getInstance().getBoolean("kill_self_enable")
            && Build.VERSION.SDK_INT >= 29 && ManufacturerUtil.isSupportedDevice();
    /**
     * Config values are in seconds, so a configured 30 becomes 30000 ms, here and in
     * defaultDelayMs.
     */
    public static final long backgroundDelayMs = ConfigManager.getInstance().getLong("kill_self_delay_background") * 1000L;
    public static final long defaultDelayMs = ConfigManager.getInstance().getLong("kill_self_delay_default") * 1000L;
    public static final int DEFAULT_EVENT = 0;
    public static volatile EventTracker instance;
    /**
     * Holds the kill currently queued on the daemon handler, or null; scheduleKill and
     * SwitchingConsumer kind 0 replace or clear it.
     */
    public LinkClickMovement pendingKill;

    /**
     * Uses double-checked locking, and the volatile field makes the finished instance visible to
     * other threads.
     */
    public static EventTracker getInstance() {
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    instance = new EventTracker();
                }
            }
        }
        return instance;
    }

    public EventTracker() {
        CompositeDisposable disposables = new CompositeDisposable();
        if (!killSelfEnabled) {
            return;
        }
        RxEventBus bus = RxEventBus.InstanceHolder.INSTANCE;
        io.reactivex.Flowable refreshEvents = bus.observeEvents(RefreshEvent.class);
        // Reading the shared executor loads its class before subscribing
        ThreadPoolExecutor executor = RxExecutors.EXECUTOR;

        // React to app-refresh events: cancel any pending kill
        disposables.add(refreshEvents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SwitchingConsumer(this, 0)));

        // React to background events: schedule a kill
        disposables.add(bus
                .observeEvents(BackgroundEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppEventConsumer(this, 0)));
    }

    public final void scheduleKill(long delayMs) {
        if (!killSelfEnabled) {
            return;
        }
        // Any earlier kill is removed first, so at most one is queued; a call made while in the
        // foreground only cancels and then returns below.
        if (killSelfEnabled && pendingKill != null) {
            ThreadUtils.getInstance().daemonHandler.removeCallbacks(pendingKill);
            pendingKill = null;
        }
        if (!ActivityTracker.init(BaseApp.getAppContext()).isBackground()) {
            return;
        }
        // The two start times identify the current background session, and LinkClickMovement
        // compares them again when it runs.
        long fgId = ActivityTracker.init(BaseApp.getAppContext()).foregroundStartTime;
        long fgSeq = ActivityTracker.init(BaseApp.getAppContext()).backgroundStartTime;
        pendingKill = new LinkClickMovement(fgId, fgSeq);
        ThreadUtils.postToDaemonDelayed(pendingKill, delayMs);
    }

    /**
     * Records that another app woke the process; while in the background it ends itself again
     * after the default delay.
     */
    public final void track(int event) {
        // scheduleKill decides from the current state whether a kill with defaultDelayMs is
        // actually posted.
        scheduleKill(defaultDelayMs);
    }
}
