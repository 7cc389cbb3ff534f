package flow.core;

public final class PlaceholderFlowJ implements Flow<Object> {

}
