/*
 * Returns a StringBuilder already holding the first part and separator, so "a" and "/" give "a/"
 * for further appends.
 */
package shared.base.core.text;

/** Starts a path-like string from its first part and separator, for callers to append the rest. */
public final class UrlBuilder {

    public static StringBuilder joinWith(String first, String separator) {
        return new StringBuilder(first).append(separator);
    }
}
