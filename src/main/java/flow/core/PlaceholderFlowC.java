package flow.core;

public final class PlaceholderFlowC implements Flow<Object> {

}
