package flow.core;

public final class PlaceholderFlowD implements Flow<Object> {

}
