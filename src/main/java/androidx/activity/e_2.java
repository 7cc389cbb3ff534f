package androidx.activity;

import java.io.File;

/** The app's file check. */
public final class e_2 {
    private e_2() {
    }

    /** Whether a file or directory exists at the path. */
    public static boolean e(String path) {
        return new File(path).exists();
    }
}
