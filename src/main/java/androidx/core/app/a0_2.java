package androidx.core.app;

/** The app's helper that starts a string builder with a value between two texts. */
public final class a0_2 {
    private a0_2() {
    }

    public static StringBuilder b(String before, Object value, String after) {
        return new StringBuilder(before).append(value).append(after);
    }
}
