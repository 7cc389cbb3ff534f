package flow.core;

public final class PlaceholderFlowL implements Flow<Object> {

}
