package flow.core;

public final class PlaceholderFlowG implements Flow<Object> {

}
