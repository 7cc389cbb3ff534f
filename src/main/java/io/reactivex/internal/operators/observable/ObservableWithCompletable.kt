/*
 * Mirrors a source observable's items downstream while also subscribing to a completable, and
 * finishes only after both have completed. One parent observer holds both upstream disposables, a
 * done flag for each side and a shared error holder. The counter it extends, together with that
 * holder, lets HalfSerializer keep item and terminal calls serialized. An error from either side
 * disposes the other and is passed on, and dispose cancels both.
 */
package io.reactivex.internal.operators.observable

import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.util.AtomicThrowable
import io.reactivex.internal.util.HalfSerializer
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

class ObservableWithCompletable<T>(source: Observable<T>?, @JvmField val other: CompletableSource) : a_2<T, T>(source) {
    override fun subscribeActual(observer: Observer<in T>) {
        val parent: MergeWithObserver<T> = MergeWithObserver<T>(observer)
        // Downstream gets the parent before either source is subscribed, so it can dispose both
        // even if a source signals synchronously.
        observer.onSubscribe(parent)
        a.subscribe(parent)
        other.subscribe(parent.otherObserver)
    }

    class MergeWithObserver<T>(@JvmField val downstream: Observer<in T>) : AtomicInteger(), Observer<T>, Disposable {
        @JvmField
        val mainDisposable: AtomicReference<Disposable> = AtomicReference()

        @JvmField
        val otherObserver: OtherObserver = OtherObserver(this)

        @JvmField
        val error: AtomicThrowable = AtomicThrowable()

        @JvmField
        @Volatile
        var mainDone = false

        @JvmField
        @Volatile
        var otherDone = false

        override fun onSubscribe(d: Disposable) {
            DisposableHelper.setOnce(mainDisposable, d)
        }

        override fun onNext(t: T & Any) {
            HalfSerializer.onNext(downstream, t, this, error)
        }

        override fun onError(e: Throwable) {
            // The completable is cancelled before the error is forwarded, so it cannot emit after
            // the terminal event.
            DisposableHelper.dispose(otherObserver)
            HalfSerializer.onError(downstream, e, this, error)
        }

        override fun onComplete() {
            // Each side sets its own flag and then checks the other, so whichever finishes last
            // emits onComplete; if both see both flags, the HalfSerializer counter lets only one
            // completion through.
            mainDone = true
            if (otherDone) {
                HalfSerializer.onComplete(downstream, this, error)
            }
        }

        /**
         * These narrow the serialization counter to the smaller number types.
         */
        override fun toByte(): Byte = get().toByte()

        override fun toShort(): Short = get().toShort()

        override fun dispose() {
            DisposableHelper.dispose(mainDisposable)
            DisposableHelper.dispose(otherObserver)
        }

        override fun isDisposed(): Boolean {
            // Only the main subscription is checked; the completable's state is not consulted.
            return DisposableHelper.isDisposed(mainDisposable.get())
        }

        class OtherObserver(@JvmField val parent: MergeWithObserver<*>) : AtomicReference<Disposable?>(), CompletableObserver {
            override fun onSubscribe(d: Disposable) {
                DisposableHelper.setOnce(this, d)
            }

            override fun onComplete() {
                parent.otherDone = true
                if (parent.mainDone) {
                    HalfSerializer.onComplete(parent.downstream, parent, parent.error)
                }
            }

            override fun onError(e: Throwable) {
                DisposableHelper.dispose(parent.mainDisposable)
                HalfSerializer.onError(parent.downstream, e, parent, parent.error)
            }

        }

    }


}
