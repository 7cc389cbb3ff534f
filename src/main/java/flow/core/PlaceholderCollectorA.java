package flow.core;

public final class PlaceholderCollectorA implements FlowCollector<Object> {

}
