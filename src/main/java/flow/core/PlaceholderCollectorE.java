package flow.core;

public final class PlaceholderCollectorE implements FlowCollector<Object> {

}
