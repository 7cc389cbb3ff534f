package flow.core;

import app.core.util.Unit;

import app.coroutine.context.Continuation;

public interface FlowCollector<T> {


    Object emit(T value, Continuation<? super Unit> continuation);
}
