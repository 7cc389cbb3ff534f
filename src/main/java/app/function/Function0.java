/*
 * Generic callback that takes no arguments and returns a value of type R.
 */
package app.function;

import app.core.util.BaseFunction;

public interface Function0<R> extends BaseFunction<R> {
    R invoke();
}
