package flow.core;

import kotlin.coroutines.Continuation;

public interface CollectableFlow<T> extends Flow<T> {
    @Override
    Object collect(FlowCollector<? super T> flowCollector, Continuation<?> continuation);
}
