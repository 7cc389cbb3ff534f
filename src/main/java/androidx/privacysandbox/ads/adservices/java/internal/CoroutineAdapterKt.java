/*
 * Bridges a kotlinx Deferred to a CallbackToFutureAdapter completer so Java code gets a
 * ListenableFuture; the method fits the attachCompleter step of CallbackToFutureAdapter.getFuture,
 * whose return value labels the future.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlinx.coroutines.Deferred;

/**
 * Completes a CallbackToFutureAdapter completer with the outcome of a Deferred.
 */
public final class CoroutineAdapterKt {

    private CoroutineAdapterKt() {
    }

    /**
     * Sets the completer once the deferred completes: its value, its failure, or cancelled when it
     * was cancelled. Returns the tag, which names the future in its toString.
     */
    @SuppressWarnings("unchecked")
    public static Object completeWithDeferred(Deferred deferred, Object tag, CallbackToFutureAdapter.Completer completer) {
        // If the deferred has already completed, the handler runs at once, so the completer is set
        // either now or on completion.
        deferred.invokeOnCompletion(cause -> {
            // Checked before the general failure branch because a cancelled Deferred completes
            // with a CancellationException, which should cancel the future rather than fail it.
            if (cause instanceof CancellationException) {
                completer.setCancelled();
            } else if (cause != null) {
                completer.setException(cause);
            } else {
                // getCompleted is valid only after a normal completion, the only case that reaches
                // this branch.
                completer.set(deferred.getCompleted());
            }
            // The handler is a Kotlin function returning Unit, so the Java lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        return tag;
    }
}
