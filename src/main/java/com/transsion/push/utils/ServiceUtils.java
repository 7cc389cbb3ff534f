/*
 * Starts the push target service with a bundle off the calling thread, handing the bundle and
 * context to a PushServiceStarter.
 */
package com.transsion.push.utils;

import android.content.Context;
import android.os.Bundle;

import com.transsion.push.bean.PushMessage;

public final class ServiceUtils {
    public static void startTargetIntentService(PushMessage message) {

    }

    public static void startTargetIntentService(Context context, Bundle bundle) {
        ThreadManager.executeInBackground(new PushServiceStarter(bundle, context));
    }
}
