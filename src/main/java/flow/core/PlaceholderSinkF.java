package flow.core;

public final class PlaceholderSinkF<T> implements FlowCollector {

}
