/*
 * A single-method source that takes no arguments and returns one value on each call, so a lambda
 * can implement it.
 */
package app.reactive;

/**
 * Gives one value.
 */
public interface Supplier<R> {
    R get();
}
