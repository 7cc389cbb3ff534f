/*
 * Lets a Kotlin lambda be passed where RxJava expects a Consumer.
 */
package com.fentedex.news.fragment;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/** Hands each item to a Kotlin function; every kind does the same. */
public final class KindConsumer implements Consumer<Object> {
    public final int kind;
    public final Function1<Object, Object> function;

    public KindConsumer(int kind, Function1<Object, Object> function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void accept(Object item) {
        // The function's return value is dropped, and anything it throws propagates out of accept.
        function.invoke(item);
    }
}
