package flow.core;

public final class PlaceholderCollectorG implements FlowCollector<Object> {

}
