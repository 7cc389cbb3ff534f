package androidx.concurrent.futures;

/** The app's five-part string join. */
public final class c_2 {
    private c_2() {
    }

    public static String a(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }
}
