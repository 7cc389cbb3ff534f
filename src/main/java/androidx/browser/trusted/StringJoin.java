/*
 * A stateless helper that concatenates two strings; a null part becomes "null".
 */
package androidx.browser.trusted;

/** The app's two-part string join. */
public final class StringJoin {
    private StringJoin() {
    }

    public static String join(String first, String second) {
        return first + second;
    }
}
