package flow.core;

public final class PlaceholderCollectorB implements FlowCollector<Object> {

}
