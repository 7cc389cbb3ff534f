package flow.core;

public final class PlaceholderFlowN implements Flow<Object> {

}
