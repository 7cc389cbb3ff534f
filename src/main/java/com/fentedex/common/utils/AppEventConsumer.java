/*
 * Routes an RxJava event to one of two actions fixed at construction: kind 0 schedules a process
 * kill on an EventTracker, and any other kind hands a FlagEvent to MainActivity.
 */
package com.fentedex.common.utils;

import com.fentedex.news.activity.MainActivity;
import app.event.FlagEvent;
import io.reactivex.functions.Consumer;

public final class AppEventConsumer implements Consumer {
    public final int kind;
    public final Object target;

    @Override
    public final void accept(Object o) {
        switch (this.kind) {
            case 0:
                ((EventTracker) this.target).scheduleKill(EventTracker.backgroundDelayMs);
                return;
            default:
                MainActivity.onFollowStateChangedStatic((MainActivity) this.target, (FlagEvent) o);
                return;
        }
    }

    public AppEventConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
