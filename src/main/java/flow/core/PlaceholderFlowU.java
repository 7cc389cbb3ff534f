package flow.core;

public final class PlaceholderFlowU implements Flow<Object> {

}
