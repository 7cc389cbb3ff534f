package androidx.concurrent.futures;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The app's helpers for running streams off the main thread and joining strings. */
public final class a_2 {
    private a_2() {
    }

    /** Subscribes on the I/O scheduler and delivers on the main thread. */
    public static <T> Observable<T> d(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Joins the two parts, as string concatenation does. */
    public static String e(String first, String second) {
        return first + second;
    }
}
