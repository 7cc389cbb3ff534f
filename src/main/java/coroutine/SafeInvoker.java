package coroutine;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.Continuation;

import app.function.Function2;

import util.IoUtils;

public final class SafeInvoker {
    // Starts the function as a coroutine resumed with Unit; a failure is passed to the continuation and rethrown
    public static void startCancellable(Function2 function2, Object receiver, Continuation continuation) {
        try {
            // The function is started with a Unit success result; resumption goes through the
            // cancellable path, so a cancelled continuation need not run it.
            IoUtils.resumeCancellable(IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted((kotlin.jvm.functions.Function2) function2::invoke, receiver, continuation)), Unit.INSTANCE, null);
        } catch (Throwable e) {
            // The continuation gets the failure before the throwable propagates, so both the
            // waiting side and the caller see it.
            continuation.resumeWith(IoUtils.createFailure(e));
            throw e;
        }
    }
}
