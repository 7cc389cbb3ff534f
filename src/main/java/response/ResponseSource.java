/*
 * Exposes a name and an untyped value under that name.
 */
package response;

public interface ResponseSource<T> {
    String getName();

    Object getValue();
}
