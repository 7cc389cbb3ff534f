/*
 * A single generic getter, so callers can defer making a value.
 */
package provider;

/** Gives a value of T on each call; whether it is made anew or shared is up to the provider. */
public interface ValueProvider<T> {
    T get();
}
