package androidx.browser.trusted;

/** The app's two-part string join. */
public final class k_2 {
    private k_2() {
    }

    public static String a(String first, String second) {
        return first + second;
    }
}
