package flow.core;

public final class PlaceholderFlowT implements Flow<Object> {

}
