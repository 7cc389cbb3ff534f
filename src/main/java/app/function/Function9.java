/*
 * Carries nine parameter types and result R but declares no method of its own.
 */
package app.function;

import app.core.util.BaseFunction;

public interface Function9<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> extends BaseFunction<R> {
}
