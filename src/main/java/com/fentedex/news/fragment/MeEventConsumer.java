/*
 * Turns a login-state event from an Rx stream into a page switch on the Me fragment.
 */
package com.fentedex.news.fragment;

import app.event.FlagEvent;
import io.reactivex.functions.Consumer;

/**
 * Swaps the Me page between the profile and the not-logged-in page when a login-state FlagEvent
 * arrives. Kind 0 is the only kind: the target is a MeFragment.
 */
public final class MeEventConsumer implements Consumer<Object> {
    public final MeFragment fragment;
    public final int kind;

    public MeEventConsumer(MeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        // Every item must be a FlagEvent, and only its flag is passed on.
        fragment.updateLoginState(((FlagEvent) result).flag);
    }
}
