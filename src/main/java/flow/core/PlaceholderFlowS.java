package flow.core;

public final class PlaceholderFlowS implements Flow<Object> {

}
