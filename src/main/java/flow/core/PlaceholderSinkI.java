package flow.core;

public final class PlaceholderSinkI<T> implements FlowCollector {

}
