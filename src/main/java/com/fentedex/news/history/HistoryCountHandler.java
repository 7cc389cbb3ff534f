/*
 * Supplies a row count source and a filter step for the history page.
 */
package com.fentedex.news.history;

import com.fentedex.news.data.HistoryDao;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Predicate;

/**
 * Two roles, by what it was made with: with a HistoryDao it emits the number of stored history
 * rows; with a predicate it is a filter step that asks that predicate.
 */
public final class HistoryCountHandler implements ObservableOnSubscribe<Integer>, Predicate<Object> {
    public final Object source;

    public HistoryCountHandler(Object source) {
        this.source = source;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        // Emits exactly one count and then completes. The DAO call runs on whichever thread
        // subscribes, and an exception thrown there is turned into onError by Observable.create.
        emitter.onNext(((HistoryDao) source).getCount());
        emitter.onComplete();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean test(Object o) throws Exception {
        // Valid only when source is a Predicate; otherwise the cast throws ClassCastException.
        return ((Predicate<Object>) source).test(o);
    }
}
