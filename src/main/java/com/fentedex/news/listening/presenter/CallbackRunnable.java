/*
 * Bundles a kind code, a target and an argument into one Runnable, so a call can be queued now and
 * dispatched later by run(). run() casts the target and the argument to the types its kind
 * expects.
 */
package com.fentedex.news.listening.presenter;

import events.Event;
import events.Listener;

import java.util.List;
import java.util.Map;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object argument;
    public final Object target;

    public CallbackRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        // kind 0 caches a channel list, any other kind delivers an event to the entry's listener
        switch (kind) {
            case 0:
                ListenChannelPresenter.saveListToCache((ListenChannelPresenter) target, (List) argument);
                return;
            default:
                // Only the entry's key is used, and it serves as the listener; a target of any
                // other type throws ClassCastException here.
                Map.Entry entry = (Map.Entry) target;
                Event e = (Event) argument;
                ((Listener) entry.getKey()).onEvent(e);
                return;
        }
    }
}
