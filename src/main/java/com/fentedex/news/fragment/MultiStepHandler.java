/*
 * Lets a Kotlin function serve as an RxJava map step.
 */
package com.fentedex.news.fragment;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

/** Maps each item through a Kotlin function; every kind does the same. */
public final class MultiStepHandler implements Function<Object, Object> {
    public final Function1<Object, Object> function;
    public final int kind;

    public MultiStepHandler(Function1<Object, Object> function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public Object apply(Object item) {
        // Whatever the function returns becomes the downstream item, so under RxJava 2's ban on
        // null items it must not return null.
        return function.invoke(item);
    }
}
