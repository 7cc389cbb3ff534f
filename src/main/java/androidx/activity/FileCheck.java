/*
 * A single static check that wraps File.exists for a path string.
 */
package androidx.activity;

import java.io.File;

/** The app's file check. */
public final class FileCheck {
    private FileCheck() {
    }

    /** Whether a file or directory exists at the path. */
    public static boolean exists(String path) {
        // A relative path is resolved against the process's working directory.
        return new File(path).exists();
    }
}
