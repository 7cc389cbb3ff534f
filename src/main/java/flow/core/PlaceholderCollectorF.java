package flow.core;

public final class PlaceholderCollectorF implements FlowCollector<Object> {

}
