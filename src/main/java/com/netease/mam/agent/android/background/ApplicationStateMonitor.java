/*
 * Counts started and stopped activities and turns that count into foreground and background
 * notifications for registered listeners. activityStarted and activityStopped change the count
 * under foregroundLock and then snoozeLock, and notify listeners directly. When the count drops to
 * zero, the time is recorded. A single-thread scheduled executor calls run periodically, and once
 * the count has stayed at zero for the snooze time, run sends one background event with no
 * details. run and uiHidden act only while foregrounded is true and then clear it, so repeated
 * checks do not repeat the event.
 */
package com.netease.mam.agent.android.background;

import com.netease.mam.agent.util.NamedThreadFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 监控应用是否处于前台
 */
public class ApplicationStateMonitor implements Runnable {
    public static ApplicationStateMonitor instance;
    public final Object snoozeLock = new Object();
    public final ArrayList<ApplicationStateListener> applicationStateListeners = new ArrayList<>();
    public final Object foregroundLock = new Object();
    public final int activitySnoozeTimeInMilliseconds;
    /**
     * Holds started minus stopped activity calls; the snooze clock starts only when a stop brings
     * it exactly to zero.
     */
    public long count = 0;
    /**
     * Zero means no snooze is running; otherwise it holds the wall-clock time at which the count
     * last dropped to zero.
     */
    public long snoozeStartTime = 0;
    public boolean foregrounded = false;

    public static ApplicationStateMonitor getInstance() {
        instance = HolderClass.instance;
        return instance;
    }

    private ApplicationStateMonitor() {
        this(5, 5, TimeUnit.SECONDS, 5000);
    }

    /**
     * The executor first calls run after delay and then every interval. For the singleton both are
     * 5 s, so a 5000 ms snooze is detected between 5 and 10 s after the last stop.
     */
    public ApplicationStateMonitor(int delay, int interval, TimeUnit timeUnit, int activitySnoozeTimeInMilliseconds) {
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("AppStateMon"));
        this.activitySnoozeTimeInMilliseconds = activitySnoozeTimeInMilliseconds;
        executor.scheduleAtFixedRate(this, (long) delay, (long) interval, timeUnit);
    }

    public void activityStarted(String className, String methodSig, String typeName, Object hashObject) {
        long c;
        synchronized (foregroundLock) {
            synchronized (snoozeLock) {
                c = count + 1;
                count = c;
                // Going from zero to one cancels any pending snooze, so run cannot report
                // background while an activity is started.
                if (c == 1) {
                    snoozeStartTime = 0;
                }
            }
            // Listeners get a foreground event on every start, not only the first, with the
            // started activity's details.
            notifyApplicationInForeground(className, methodSig, typeName, hashObject.hashCode());
            foregrounded = true;
        }
    }

    public void activityStopped(String className, String methodSig, String typeName, Object hashObject) {
        long c;
        synchronized (foregroundLock) {
            synchronized (snoozeLock) {
                c = count - 1;
                count = c;
                if (c == 0) {
                    snoozeStartTime = System.currentTimeMillis();
                }
            }
            // Every stop also sends a background event with the stopping activity's details,
            // whatever the count and the snooze check say.
            notifyApplicationInBackground(className, methodSig, typeName, hashObject.hashCode());
        }
    }

    public void addApplicationStateListener(ApplicationStateListener applicationStateListener) {
        synchronized (applicationStateListeners) {
            applicationStateListeners.add(applicationStateListener);
        }
    }

    public void removeApplicationStateListener(ApplicationStateListener applicationStateListener) {
        synchronized (applicationStateListeners) {
            applicationStateListeners.remove(applicationStateListener);
        }
    }

    /**
     * Worked case: the last stop is at 10000 ms. A check at 14000 measures 4000 and does nothing.
     * A check at 19000 measures 9000, which is at least 5000, so listeners get one background
     * event and foregrounded turns false.
     */
    @Override
    public void run() {
        synchronized (foregroundLock) {
            if (foregrounded && getSnoozeTime() >= activitySnoozeTimeInMilliseconds) {
                notifyApplicationInBackground();
                foregrounded = false;
            }
        }
    }

    /**
     * Sends the background event at once, without waiting for the snooze, but only if the app is
     * still foregrounded.
     */
    public void uiHidden() {
        synchronized (foregroundLock) {
            if (foregrounded) {
                notifyApplicationInBackground();
                foregrounded = false;
            }
        }
    }

    /**
     * Listeners are copied under the list lock and called outside it, so a callback may add or
     * remove listeners without a ConcurrentModificationException.
     */
    private void notifyApplicationInForeground(String className, String methodSig, String typeName, int i) {
        ArrayList arrayList = null;
        synchronized (applicationStateListeners) {
            arrayList = new ArrayList(applicationStateListeners);
        }
        ApplicationStateEvent applicationStateEvent = new ApplicationStateEvent(this);
        applicationStateEvent.setMethodSig(methodSig);
        applicationStateEvent.setTypeName(typeName);
        applicationStateEvent.setHashCode(i);
        applicationStateEvent.setClassName(className);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((ApplicationStateListener) it.next()).applicationForegrounded(applicationStateEvent);
        }
    }

    /**
     * This variant, used by run and uiHidden, leaves class, method, type and hash unset, so
     * listeners see null strings and 0.
     */
    private void notifyApplicationInBackground() {
        ArrayList arrayList = null;
        synchronized (applicationStateListeners) {
            arrayList = new ArrayList(applicationStateListeners);
        }
        ApplicationStateEvent applicationStateEvent = new ApplicationStateEvent(this);
        Iterator it = arrayList.iterator();

        while (it.hasNext()) {
            ((ApplicationStateListener) it.next()).applicationBackgrounded(applicationStateEvent);
        }
    }

    private void notifyApplicationInBackground(String className, String methodSig, String typeName, int i) {
        ArrayList arrayList = null;
        synchronized (applicationStateListeners) {
            arrayList = new ArrayList(applicationStateListeners);
        }
        ApplicationStateEvent applicationStateEvent = new ApplicationStateEvent(this);
        applicationStateEvent.setTypeName(typeName);
        applicationStateEvent.setMethodSig(methodSig);
        applicationStateEvent.setHashCode(i);
        applicationStateEvent.setClassName(className);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((ApplicationStateListener) it.next()).applicationBackgrounded(applicationStateEvent);
        }
    }

    /**
     * Takes the same lock order as its callers, foregroundLock then snoozeLock; monitors are
     * reentrant, so the call from run does not block itself.
     */
    private long getSnoozeTime() {
        synchronized (foregroundLock) {
            synchronized (snoozeLock) {
                if (snoozeStartTime == 0) {
                    return 0;
                }
                return System.currentTimeMillis() - snoozeStartTime;
            }
        }
    }

    /**
     * The holder class creates the instance on first getInstance(); that instance uses the private
     * constructor, so it has a 5000 ms snooze time and is checked every 5 seconds.
     */
    public static class HolderClass {
        public static final ApplicationStateMonitor instance = new ApplicationStateMonitor();
    }
}
