package flow.core;

public final class PlaceholderSinkC<T> implements FlowCollector {

}
