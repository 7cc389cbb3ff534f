/*
 * Generic callback taking two arguments, P1 and P2, and returning R.
 */
package app.function;

import app.core.util.BaseFunction;

public interface Function2<P1, P2, R> extends BaseFunction<R> {
    R invoke(P1 p1, P2 p2);
}
