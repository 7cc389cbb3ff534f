/*
 * Starts a builder in one call: of("id=", 5, ";") yields a StringBuilder holding "id=5;" that
 * callers keep appending to, and a null value appends "null".
 */
package androidx.core.app;

/** The app's helper that starts a string builder with a value between two texts. */
public final class StringBuilderStart {
    private StringBuilderStart() {
    }

    public static StringBuilder of(String before, Object value, String after) {
        return new StringBuilder(before).append(value).append(after);
    }
}
