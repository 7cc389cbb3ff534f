// Stand-in for the Hisavana ad SDK (not served): main-thread checks and running tasks on the main
// thread.
package com.cloud.hisavana.sdk.common.util;

import android.os.Handler;
import android.os.Looper;

public final class Preconditions {
    /** A piece of work to run on the main thread. */
    public interface Callback {
        void onRun();
    }

    public interface Task extends Callback {
    }

    public interface a_2 extends Callback {
    }

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Throws unless called on the main thread. */
    public static void checkMainThread() {
        if (!isMainThread()) {
            throw new IllegalStateException("must be called on the main thread");
        }
    }

    public static void a() {
        checkMainThread();
    }

    /** Logs, without throwing, when the SDK is set up off the main thread. */
    public static void check() {
        if (!isMainThread()) {
            Logger2.getInstance().log(android.util.Log.WARN, "ssp", "SDK init is not on the main thread");
        }
    }

    /** Runs the task now when on the main thread, else posts it there. */
    public static void runOnMainThread(Callback task) {
        if (task == null) {
            return;
        }
        if (isMainThread()) {
            task.onRun();
        } else {
            execute(task);
        }
    }

    /** Posts the task to the main thread. */
    public static void execute(final Callback task) {
        if (task == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                task.onRun();
            }
        });
    }
}
