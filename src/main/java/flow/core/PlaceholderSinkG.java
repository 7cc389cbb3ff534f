package flow.core;

public final class PlaceholderSinkG<T> implements FlowCollector {

}
