package flow.core;

public final class PlaceholderSinkD<T> implements FlowCollector {

}
