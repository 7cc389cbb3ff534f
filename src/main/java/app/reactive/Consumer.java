/*
 * A single-method callback that takes one value and returns nothing, so a lambda can implement it.
 */
package app.reactive;

/**
 * Takes one value.
 */
public interface Consumer<T> {
    void accept(T value);
}
