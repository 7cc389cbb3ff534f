package flow.core;

public final class PlaceholderSinkE<T> implements FlowCollector {

}
