// Stand-in for a class of ExoPlayer's minified build (exoplayer 2.19.1 is served, under its
// unobfuscated names; the app names this by the obfuscated one): the log that the plug-in
// framework writes its progress (o), errors (p) and details (n) to.
package com.google.android.exoplayer2.offline;

import android.util.Log;

public final class i_2 {
    private static final String TAG = "apkplug";

    private i_2() {
    }

    public static void n(String message) {
        Log.d(TAG, message);
    }

    public static void o(String message) {
        Log.i(TAG, message);
    }

    public static void p(String message) {
        Log.e(TAG, message);
    }
}
