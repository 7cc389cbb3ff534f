package flow.core;

public final class PlaceholderSinkB<T> implements FlowCollector {

}
