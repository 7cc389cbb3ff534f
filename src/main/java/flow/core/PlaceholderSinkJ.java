package flow.core;

public final class PlaceholderSinkJ<T> implements FlowCollector {

}
