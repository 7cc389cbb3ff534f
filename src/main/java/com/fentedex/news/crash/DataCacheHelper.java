/*
 * Holds the state CrashHandler shares for counting crashes: one instance with a preferences store
 * and a last-time stamp, plus a Handler and a runnable that resets the stored count to -1. It also
 * deletes a file tree.
 */
package com.fentedex.news.crash;

import android.content.SharedPreferences;
import android.os.Handler;

import java.io.File;

public final class DataCacheHelper {

    /**
     * Starts null. CrashHandler and clearCountRunnable both read it, and each catches the failure
     * if it is still unset.
     */
    public SharedPreferences preferences;
    /**
     * Epoch milliseconds that CrashHandler compares against the current time. While this stays 0,
     * the gap is far over 5000 ms and no crash is counted.
     */
    public long lastTime = 0;

    public static final DataCacheHelper INSTANCE = new DataCacheHelper();

    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that initialises
     * this class.
     */
    public static final Handler handler = new Handler();

    public static final Runnable clearCountRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // -1 matches the "no count" value that CrashHandler treats as zero.
                INSTANCE.preferences.edit().putInt("count", -1).apply();
            } catch (Exception ignored) {
            }
        }
    };

    /**
     * Deletes the children depth-first, then deletes the directory itself.
     * Exceptions are ignored, so a partial deletion goes unreported.
     */
    public static void deleteRecursively(File file) {
        try {
            // A null listFiles result is handled like an empty directory, so a plain delete is
            // attempted.
            if (file.isFile() || (file.isDirectory() && (file.listFiles() == null || file.listFiles().length == 0))) {
                file.delete();
            } else {
                File[] files = file.listFiles();
                for (File value : files) {
                    deleteRecursively(value);
                }
                file.delete();
            }
        } catch (Exception ignored) {
        }
    }

}
