package flow.core;

public final class PlaceholderFlowR implements Flow<Object> {

}
