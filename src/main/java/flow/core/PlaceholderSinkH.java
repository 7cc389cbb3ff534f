package flow.core;

public final class PlaceholderSinkH<T> implements FlowCollector {

}
