package flow.core;

public final class PlaceholderFlowQ implements Flow<Object> {

}
