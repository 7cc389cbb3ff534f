/*
 * Applied through compose, makes the subscription and upstream work run on RxJava's I/O pool and
 * delivers every item, error and completion on the Android main thread.
 */
package androidx.renderscript;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The app's default stream schedule: work on the I/O scheduler, results on the main thread. */
public final class IoMainTransformer<T> implements ObservableTransformer<T, T> {
    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
