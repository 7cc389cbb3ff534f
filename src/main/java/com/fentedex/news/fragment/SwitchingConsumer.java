/*
 * Lets an untyped Kotlin function serve as an RxJava Consumer.
 */
package com.fentedex.news.fragment;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/** Hands each item to a Kotlin function (a check that throws to fail the stream); every kind does the same. */
public final class SwitchingConsumer implements Consumer<Object> {
    public final int kind;
    @SuppressWarnings("rawtypes")
    public final Function1 function;

    @SuppressWarnings("rawtypes")
    public SwitchingConsumer(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object item) {
        // The raw Function1 accepts any item without a cast. Its return value is dropped, and
        // anything it throws leaves accept, so the stream sees the failure.
        function.invoke(item);
    }
}
