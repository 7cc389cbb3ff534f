/*
 * Empty generic class carrying only its type parameter T.
 */
package response;

public final class TypeHolder<T> {
}
