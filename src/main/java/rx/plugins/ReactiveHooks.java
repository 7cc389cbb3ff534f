package rx.plugins;

import io.reactivex.internal.util.ExceptionHelper;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.Callable;

import io.reactivex.functions.Consumer;

/**
 * Static helpers for creating schedulers and reporting undeliverable errors.
 */
public final class ReactiveHooks {

    public static volatile Consumer<? super Throwable> errorHandler;

    /**
     * Any failure from the supplier, including the NullPointerException raised for a null result,
     * is passed to ExceptionHelper.wrapOrThrow and the result is thrown.
     */
    public static Scheduler requireScheduler(Callable<Scheduler> supplier) {
        try {
            Scheduler s = supplier.call();
            ObjectHelper.requireNonNull(s, "Scheduler Callable result can't be null");
            return s;
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * Called when an undeliverable error occurs.
     *
     * @param error the error to report
     */
    public static void onError(Throwable error) {
        // Read the volatile handler once so the whole call uses one handler even if errorHandler
        // is replaced meanwhile.
        Consumer<? super Throwable> f = errorHandler;

        // A null error is replaced by a NullPointerException, so the code below never sees null.
        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // Known bug types pass through as they are; anything else is wrapped
            if (!(error instanceof OnErrorNotImplementedException || error instanceof MissingBackpressureException
                    || error instanceof IllegalStateException || error instanceof NullPointerException
                    || error instanceof IllegalArgumentException || error instanceof CompositeException)) {
                error = new UndeliverableException(error);
            }
        }

        // With no handler installed, the error goes straight to the default path below.
        if (f != null) {
            try {
                f.accept(error);
                // Only a handler that returns normally ends the call here.
                return;
            } catch (Throwable e) {
                // If the handler itself throws, its exception is printed and reported, and then
                // the original error is still reported below.
                e.printStackTrace();
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, e);
            }
        }

        // Default path: print the error and hand it to the current thread's uncaught exception
        // handler.
        error.printStackTrace();
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, error);
    }

    /**
     * Throws NullPointerException for a null Runnable and does nothing otherwise.
     */
    public static void requireRunnable(Runnable run) {
        if (run == null) {
            throw new NullPointerException("run is null");
        }
    }

}
