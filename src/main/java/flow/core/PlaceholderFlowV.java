package flow.core;

public final class PlaceholderFlowV implements Flow<Object> {

}
