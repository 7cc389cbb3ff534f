/*
 * Generic callback taking three arguments, P1 to P3, and returning R.
 */
package app.function;

import app.core.util.BaseFunction;

public interface Function3<P1, P2, P3, R> extends BaseFunction<R> {
    R invoke(P1 p1, P2 p2, P3 p3);
}
