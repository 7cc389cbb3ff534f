/*
 * Generic callback taking five arguments, P1 to P5, and returning R.
 */
package app.function;

import app.core.util.BaseFunction;

public interface Function5<P1, P2, P3, P4, P5, R> extends BaseFunction<R> {
    R invoke(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5);
}
