package flow.core;

public final class PlaceholderFlowA implements Flow<Object> {

}
