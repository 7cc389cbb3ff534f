package flow.core;

public final class PlaceholderSinkA<T> implements FlowCollector {

}
