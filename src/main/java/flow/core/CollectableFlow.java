package flow.core;

import app.coroutine.context.Continuation;

public interface CollectableFlow<T> extends Flow<T> {
    @Override
    Object collect(FlowCollector<? super T> flowCollector, Continuation<?> continuation);
}
