package app.core.util;

/**
 * Common supertype of the app's function interfaces (Function0 to Function12); R is the result.
 */
public interface BaseFunction<R> {
}
