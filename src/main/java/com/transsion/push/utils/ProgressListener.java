package com.transsion.push.utils;

import java.util.HashMap;

/**
 * Told once every image of a message has a result, with the bitmaps by URL.
 */
public interface ProgressListener {
    void handlePendingComplete(HashMap hashMap);
}
