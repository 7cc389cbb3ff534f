/*
 * RxJava error consumer that prints the throwable's stack trace to standard error and returns
 * without rethrowing it.
 */
package app.common.rx.error;

import io.reactivex.functions.Consumer;

/**
 * Error end of an event subscription: the error is logged and the subscription ends quietly
 * instead of crashing through RxJava's error handler.
 */
public final class ErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
