/*
 * Abstract scope for building a sequence: yieldValue emits one value and yieldAll emits every
 * element of an iterator, each taking the caller's Continuation.
 */
package sequence;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class SequenceBuilder<T> {
    public abstract CoroutineSingletons yieldValue(Object obj, Continuation continuation);

    public abstract Object yieldAll(Iterator<? extends T> it, Continuation<? super Unit> continuation);
}
