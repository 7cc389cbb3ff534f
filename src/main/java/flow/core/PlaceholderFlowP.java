package flow.core;

public final class PlaceholderFlowP implements Flow<Object> {

}
