/*
 * Generic callback taking four arguments, P1 to P4, and returning R.
 */
package app.function;

import app.core.util.BaseFunction;

public interface Function4<P1, P2, P3, P4, R> extends BaseFunction<R> {
    R invoke(P1 p1, P2 p2, P3 p3, P4 p4);
}
