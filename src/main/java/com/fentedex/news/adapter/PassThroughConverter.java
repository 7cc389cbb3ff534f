/*
 * Implements several unrelated single-method interfaces. As an Rx Function it casts each item to
 * ListArticle and returns it unchanged. As a SuccessContinuation it ignores its input. As a
 * Firebase ComponentFactory it hands creation to RemoteConfigRegistrar.
 */
package com.fentedex.news.adapter;

import com.fentedex.news.data.ListArticle;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

public final class PassThroughConverter implements io.reactivex.functions.Function, com.google.android.exoplayer2.f_2,
        com.google.android.gms.tasks.SuccessContinuation, ComponentFactory<Object> {

    @Override
    public final Object apply(Object item) {
        // An item that is not a ListArticle fails with ClassCastException.
        return (ListArticle) item;
    }

    // returns an already completed task with a null result
    @Override
    public final com.google.android.gms.tasks.Task then(Object item) {
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }

    @Override
    public final Object create(ComponentContainer remoteConfigComponent) {
        return RemoteConfigRegistrar.a(remoteConfigComponent);
    }
}
