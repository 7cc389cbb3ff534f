package flow.core;

import app.core.util.Unit;

import app.coroutine.context.Continuation;

public interface Flow<T> {

    Object collect(FlowCollector<? super T> flowCollector, Continuation<? super Unit> continuation);
}
