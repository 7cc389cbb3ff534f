package flow.core;

public final class PlaceholderCollectorD implements FlowCollector<Object> {

}
