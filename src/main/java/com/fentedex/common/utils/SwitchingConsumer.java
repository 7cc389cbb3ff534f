/*
 * Dispatches an RxJava event to one of three actions fixed at construction: 0 cancels an
 * EventTracker's pending process kill, 1 forwards an AudioEvent to MainActivity, and any other
 * kind refreshes a PlayerManager's delegate with AppInfo.current().
 */
package com.fentedex.common.utils;

import app.AppInfo;
import com.fentedex.news.activity.MainActivity;
import app.event.RefreshEvent;
import io.reactivex.functions.Consumer;
import app.listening.AudioEvent;
import app.video.task.PlayerManager;

public final class SwitchingConsumer implements Consumer {
    public final int kind;
    public final Object target;

    @Override
    public final void accept(Object o) {
        switch (this.kind) {
            case 0:
                EventTracker tracker = (EventTracker) this.target;
                RefreshEvent event = (RefreshEvent) o;
                // As scheduleKill does, this removes the queued runnable from the daemon handler
                // and clears pendingKill, so the next background event starts fresh; the refresh
                // event's contents are not used.
                if (EventTracker.killSelfEnabled) {
                    LinkClickMovement pending = tracker.pendingKill;
                    if (pending != null) {
                        ThreadUtils.getInstance().daemonHandler.removeCallbacks(pending);
                        tracker.pendingKill = null;
                    }
                } else {
                    tracker.getClass();
                }
                return;
            case 1:
                MainActivity.onPlayerEventStatic((MainActivity) this.target, (AudioEvent) o);
                return;
            default:
                ((PlayerManager) this.target).delegate.update(AppInfo.current());
                return;
        }
    }

    public SwitchingConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
