package flow.core;

public final class PlaceholderSinkL<T> implements FlowCollector {

}
