package lh;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A group of subscriptions released together: b(d) adds one (false, and d is disposed, once the
 * group is disposed), d(...) adds several, and the field b tells whether the group is disposed.
 */
public final class b_2 implements Disposable {
    private final CompositeDisposable group = new CompositeDisposable();
    public volatile boolean b;

    public boolean b(Disposable disposable) {
        return group.add(disposable);
    }

    public boolean d(Disposable... disposables) {
        return group.addAll(disposables);
    }

    @Override
    public void dispose() {
        b = true;
        group.dispose();
    }

    @Override
    public boolean isDisposed() {
        return group.isDisposed();
    }
}
