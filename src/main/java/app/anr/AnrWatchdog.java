/*
 * Watches the main thread for stalls. A background loop posts a reset task to the main looper and
 * sleeps for the timeout. If the main thread has not run that task when the sleep ends, the loop
 * builds an AnrError holding stack snapshots and passes it to the listener. It then stays quiet
 * until the main thread runs the reset. The two volatile fields are the only state shared between
 * the watchdog thread and the main thread.
 */
package app.anr;

import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.TreeMap;

public class AnrWatchdog extends Thread {

    /**
     * Hook consulted before an ANR report is built.
     */
    public interface Interceptor {
    }

    /**
     * Hook consulted when the watchdog thread is interrupted.
     */
    public interface Reporter {
    }

    /**
     * Used by {@link #setListener(Listener)} to get ANR callback.
     */
    public interface Listener {

        /**
         * Called whenever an ANR is detected.
         *
         * @param error an {@link AnrError} representing the detected ANR with the stack trace of the frozen thread.
         */
        void onAnr(AnrError error);
    }

    /**
     * The default listener throws the AnrError, which leaves run uncaught and ends the watchdog
     * thread; setListener(null) restores this default.
     */
    private static final AnrWatchdog.Listener DEFAULT_LISTENER = new AnrWatchdog.Listener() {
        @Override
        public void onAnr(final AnrError error) {
            throw error;
        }
    };

    private static final AnrWatchdog.Interceptor DEFAULT_INTERCEPTOR = new AnrWatchdog.Interceptor() {
    };

    private static final AnrWatchdog.Reporter DEFAULT_REPORTER = new AnrWatchdog.Reporter() {
    };

    private AnrWatchdog.Listener listener;
    private AnrWatchdog.Interceptor interceptor;
    private AnrWatchdog.Reporter reporter;

    /**
     * Bound to the main looper, so tickPoster runs on the main thread whichever thread builds the
     * watchdog.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int timeoutMs;
    /**
     * An empty prefix matches every thread name, so by default every thread with a non-empty stack
     * is snapshotted.
     */
    private String threadNamePrefix = "";
    private boolean includeBackgroundThreads = false;
    private boolean ignoreDebugger = false;

// ui tick
    private volatile long elapsedMs = 0L;
    /**
     * Set after a report so one stall yields one report; only tickPoster clears it, so the main
     * thread must recover before the next report.
     */
    private volatile boolean reported = false;
    /**
     * Runs on the main thread; zeroing elapsedMs is the sign of responsiveness the loop checks
     * after sleeping, and it also lets the loop post a fresh tick.
     */
    private final Runnable tickPoster = new Runnable() {
        @Override
        public void run() {
            elapsedMs = 0;// reset
            reported = false;
        }
    };

    /**
     * Constructs a watchdog that checks the ui thread every 5000 ms.
     */
    public AnrWatchdog() {
        super();
        interceptor = DEFAULT_INTERCEPTOR;
        reporter = DEFAULT_REPORTER;
        listener = DEFAULT_LISTENER;
        this.timeoutMs = 5000;
    }

    @Override
    public void run() {
        setName("Athena ANR");
        long interval = timeoutMs;
        // Trace with the 5000 ms timeout: elapsedMs is 0, so a tick is posted and elapsedMs
        // becomes 5000. After the sleep, 0 means the tick ran, while 5000 means the main thread
        // was blocked for at least 5000 ms. Later passes add 5000 each time without posting again,
        // because the earlier tick is still queued.
        while (!isInterrupted()) {
            final boolean needPost = elapsedMs == 0;
            elapsedMs += interval;
            if (needPost) {
                handler.post(tickPoster);
            }

            try {
                Thread.sleep(interval);
            } catch (final InterruptedException e) {
                reporter.getClass();
                return;
            }

            if (elapsedMs == 0) {
                continue;
            }

            if (reported) {
                continue;
            }

            // With a debugger attached a paused main thread is expected, so the stall is marked
            // reported and no report is made.
            if (!ignoreDebugger && (Debug.isDebuggerConnected() || Debug.waitingForDebugger())) {
                reported = true;
                continue;
            }

            interceptor.getClass();

            final AnrError ANR;
            if (threadNamePrefix == null) {
                final long elapsed = elapsedMs;
                final Thread mainThread = Looper.getMainLooper().getThread();
                final StackTraceElement[] mainStackTrace = mainThread.getStackTrace();
                ANR = new AnrError(new AnrError.ThreadSnapshot(AnrError.describeThread(mainThread), mainStackTrace).new SnapshotThrowable(null), elapsed);
            } else {
                final long elapsed = elapsedMs;
                ANR = new AnrError(snapshotThreads(threadNamePrefix, includeBackgroundThreads), elapsed);
            }

            listener.onAnr(ANR);
            interval = timeoutMs;
            reported = true;
        }
    }

    /**
     * Chains one snapshot per selected thread; the main thread always ends up as the outermost one.
     */
    private static AnrError.ThreadSnapshot.SnapshotThrowable snapshotThreads(final String threadNamePrefix, final boolean includeBackgroundThreads) {
        final Thread mainThread = Looper.getMainLooper().getThread();
        final Map<Thread, StackTraceElement[]> stackTraceMap = Thread.getAllStackTraces();

        final Map<Thread, StackTraceElement[]> rawThreadMap = new TreeMap<>(new ThreadOrder(mainThread));

        for (final Map.Entry<Thread, StackTraceElement[]> e : stackTraceMap.entrySet()) {
            final Thread t = e.getKey();
            // Because && binds before ||, the main thread always passes this test. Other threads
            // need the prefix and, unless background threads are included, a non-empty stack.
            if (t == mainThread || t.getName().startsWith(threadNamePrefix)
                    && (includeBackgroundThreads || e.getValue().length > 0)) {
                rawThreadMap.put(t, e.getValue());
            }
        }

        // Adds the main thread when getAllStackTraces did not list it, so the chain below is never
        // empty.
        if (!rawThreadMap.containsKey(mainThread)) rawThreadMap.put(mainThread, mainThread.getStackTrace());

        AnrError.ThreadSnapshot.SnapshotThrowable prevThrowable = null;
        // Each snapshot takes the previous one as its cause. With threads a, b and main, the order
        // is b, a, main, so main wraps a, which wraps b.
        for (final Map.Entry<Thread, StackTraceElement[]> e : rawThreadMap.entrySet()) {
            final Thread thread = e.getKey();

            final AnrError.ThreadSnapshot.SnapshotThrowable throwable = new AnrError.ThreadSnapshot(AnrError.describeThread(thread), e.getValue()).new SnapshotThrowable(prevThrowable);

            prevThrowable = throwable;
        }

        return prevThrowable;
    }

    public AnrWatchdog setListener(final Listener listener) {
        if (listener == null) {
            this.listener = DEFAULT_LISTENER;
        } else {
            this.listener = listener;
        }
        return this;
    }

    public AnrWatchdog setIgnoreDebugger(final boolean ignoreDebugger) {
        this.ignoreDebugger = ignoreDebugger;
        return this;
    }

}
