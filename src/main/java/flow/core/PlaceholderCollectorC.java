package flow.core;

public final class PlaceholderCollectorC implements FlowCollector<Object> {

}
