package flow.core;

public final class PlaceholderFlowO implements Flow<Object> {

}
