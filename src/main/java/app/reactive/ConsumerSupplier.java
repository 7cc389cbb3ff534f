/*
 * Joins Consumer of T and Supplier of R into one interface, adding no methods.
 */
package app.reactive;

public interface ConsumerSupplier<T, R> extends Consumer<T>, Supplier<R> {
}
