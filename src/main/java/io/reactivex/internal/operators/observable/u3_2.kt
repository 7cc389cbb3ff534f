/*
 * Mirrors values from the main source to the observer until the other source b emits, fails or
 * completes, and then ends the sequence. subscribeActual builds one a_2 to observe the main
 * source, and its a_3 observes b. HalfSerializer, with a_2 as the work counter and d collecting
 * the error, keeps main onNext calls from overlapping a terminal signal from b.
 */
package io.reactivex.internal.operators.observable

import io.reactivex.disposables.Disposable
import io.reactivex.Observer
import io.reactivex.ObservableSource
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.util.AtomicThrowable
import io.reactivex.internal.util.HalfSerializer
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * Relays values until another Observable signals.
 *
 * @param <T> the value type of the main Observable
 * @param <U> the value type of the other Observable
 */
class u3_2<T, U>(source: ObservableSource<T>, @JvmField val b: ObservableSource<out U>) : io.reactivex.internal.operators.observable.a_2<T, T>(source) {

    public override fun subscribeActual(observer: Observer<in T>) {
        val parent = a_2<T, U>(observer)
        observer.onSubscribe(parent)

        // Subscribing to b first lets an immediate signal from b end the sequence before any main
        // value arrives. In that case b has already been set to disposed, and setOnce disposes the
        // main upstream as soon as it arrives.
        b.subscribe(parent.c)
        a.subscribe(parent)
    }

    class a_2<T, U>(@JvmField val a: Observer<in T>) : AtomicInteger(), Observer<T>, Disposable {

        @JvmField
        val b = AtomicReference<Disposable>()

        @JvmField
        val c = a_3()

        @JvmField
        val d = AtomicThrowable()

        override fun onSubscribe(disposable: Disposable) {
            DisposableHelper.setOnce(b, disposable)
        }

        override fun onNext(t: T & Any) {
            HalfSerializer.onNext(a, t, this, d)
        }

        override fun onError(t: Throwable) {
            DisposableHelper.dispose(c)
            HalfSerializer.onError(a, t, this, d)
        }

        override fun onComplete() {
            DisposableHelper.dispose(c)
            HalfSerializer.onComplete(a, this, d)
        }

        override fun toByte(): Byte = get().toByte()

        override fun toShort(): Short = get().toShort()

        /**
         * Checks only the main upstream in b, which a_3 also disposes when b's source ends.
         */
        override fun isDisposed(): Boolean {
            return DisposableHelper.isDisposed(b.get())
        }

        override fun dispose() {
            DisposableHelper.dispose(b)
            DisposableHelper.dispose(c)
        }

        inner class a_3 : AtomicReference<Disposable>(), Observer<U> {
            override fun onSubscribe(disposable: Disposable) {
                DisposableHelper.setOnce(this, disposable)
            }

            override fun onNext(t: U & Any) {
                // The first value from the other source is dropped, both subscriptions are
                // disposed, and the observer completes.
                DisposableHelper.dispose(this)
                DisposableHelper.dispose(b)
                HalfSerializer.onComplete(a, this@a_2, d)
            }

            override fun onError(t: Throwable) {
                DisposableHelper.dispose(b)
                HalfSerializer.onError(a, t, this@a_2, d)
            }

            /**
             * The other source completing without a value still completes the observer.
             */
            override fun onComplete() {
                DisposableHelper.dispose(b)
                HalfSerializer.onComplete(a, this@a_2, d)
            }
        }
    }
}
