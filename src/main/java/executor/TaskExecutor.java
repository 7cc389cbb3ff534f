/*
 * A static helper that cannot be instantiated. execute hands work to ThreadUtils.execute, and
 * postToMain posts to whichever handler the static field holds at the time of the call.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

import com.fentedex.common.utils.ThreadUtils;

/** Runs the download screens' work: in the shared background pool, or on the main thread. */
public final class TaskExecutor {

    /** The main-thread handler; the download center sets it again when it opens. */
    public static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The private constructor prevents instances.
     */
    private TaskExecutor() {
    }

    public static void execute(Runnable runnable) {
        ThreadUtils.execute(runnable);
    }

    public static void postToMain(Runnable runnable) {
        // The handler is read on each call, so a replacement takes effect for every later post.
        handler.post(runnable);
    }
}
