package flow.core;

public final class PlaceholderFlowK implements Flow<Object> {

}
