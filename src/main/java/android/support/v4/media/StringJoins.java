/*
 * Stateless string helpers built on concatenation and StringBuilder appends.
 */
package android.support.v4.media;

/** The app's string joins. */
public final class StringJoins {
    private StringJoins() {
    }

    public static String join(String prefix, long value) {
        return prefix + value;
    }

    /** Appends the number and the suffix and returns the builder's whole text. */
    public static String appendAndJoin(StringBuilder sb, int value, String suffix) {
        // The builder is changed in place and keeps the appended text after the call.
        return sb.append(value).append(suffix).toString();
    }
}
