/*
 * Handles an xCrash callback by logging the reported file's path, message and full text, then
 * deleting the file.
 */
package com.spark.anr.detector;

import android.util.Log;

import java.io.File;

import util.IoUtils;
import xcrash.ICrashCallback;

public final class TraceFileCleaner implements ICrashCallback {

    @Override
    public final void onCrash(String path, String errMsg) throws Exception {
        Log.e("ANRDetector", path + " " + errMsg);
        final File file = new File(path);
        if (file.exists()) {
            Log.e("ANRDetector", IoUtils.readText(file));
            file.delete();
        }
    }
}
