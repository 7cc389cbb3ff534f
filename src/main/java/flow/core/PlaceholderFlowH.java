package flow.core;

public final class PlaceholderFlowH implements Flow<Object> {

}
