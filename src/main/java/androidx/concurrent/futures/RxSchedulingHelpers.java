/*
 * Stateless helpers: one applies the io-to-main scheduler pair to an observable, the other joins
 * two strings.
 */
package androidx.concurrent.futures;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The app's helpers for running streams off the main thread and joining strings. */
public final class RxSchedulingHelpers {
    private RxSchedulingHelpers() {
    }

    /** Subscribes on the I/O scheduler and delivers on the main thread. */
    public static <T> Observable<T> ioToMain(Observable<T> observable) {
        // subscribeOn decides where the source runs wherever it sits in the chain, while observeOn
        // affects only the operators after it, so UI steps must be added after this call.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Joins the two parts, as string concatenation does. */
    public static String concat(String first, String second) {
        return first + second;
    }
}
