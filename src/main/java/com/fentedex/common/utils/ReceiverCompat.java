/*
 * Lets callers pass registration flags on every API level without a version check of their own.
 * The class holds no state and cannot be instantiated.
 */
package com.fentedex.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * The receiver registration with export flags that the code calls as ContextCompat's, which the
 * build's androidx core lacks: the flags reach the system from API 26, which added them; below it
 * the receiver is registered without them.
 */
public final class ReceiverCompat {

    private ReceiverCompat() {
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(receiver, filter, flags);
        } else {
            // The flags argument is dropped here, so the receiver registers as a flagless call
            // does on that version.
            context.registerReceiver(receiver, filter);
        }
    }
}
