/*
 * Generic callback taking one argument of type P1 and returning R.
 */
package app.function;

import app.core.util.BaseFunction;

public interface Function1<P1, R> extends BaseFunction<R> {
    R invoke(P1 p1);
}
