package flow.core;

public final class PlaceholderSinkK<T> implements FlowCollector {

}
