package io.reactivex.internal.operators.observable

import io.reactivex.disposables.Disposable
import io.reactivex.Observer
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.util.AtomicThrowable
import io.reactivex.r_2
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.g_2

/**
 * Relays values until another Observable signals.
 *
 * @param <T> the value type of the main Observable
 * @param <U> the value type of the other Observable
 */
class u3_2<T, U>(source: r_2<T>, @JvmField val b: r_2<out U>) : io.reactivex.internal.operators.observable.a_2<T, T>(source) {

    public override fun subscribeActual(observer: Observer<in T>) {
        val parent = a_2<T, U>(observer)
        // The parent reaches the downstream before either source subscribes, so a dispose call
        // made there already covers both subscriptions.
        observer.onSubscribe(parent)

        // The other Observable subscribes first, so it can end the relay before the main source
        // emits anything.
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

        override fun onNext(t: T) {
            g_2.m(a, t, this, d)
        }

        override fun onError(t: Throwable) {
            // Once the main source ends, the other subscription is dropped so it cannot send a
            // second terminal signal.
            DisposableHelper.dispose(c)
            g_2.l(a, t, this, d)
        }

        override fun onComplete() {
            DisposableHelper.dispose(c)
            g_2.k(a, this, d)
        }

        override fun isDisposed(): Boolean {
            // Only the main subscription is checked here, while dispose clears both.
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

            override fun onNext(t: U) {
                // Any value from the other Observable ends the relay: both subscriptions are
                // dropped before the downstream completes.
                DisposableHelper.dispose(this)
                DisposableHelper.dispose(b)
                g_2.k(a, this@a_2, d)
            }

            override fun onError(t: Throwable) {
                DisposableHelper.dispose(b)
                g_2.l(a, t, this@a_2, d)
            }

            override fun onComplete() {
                DisposableHelper.dispose(b)
                g_2.k(a, this@a_2, d)
            }
        }
    }
}
