package flow.core;

public final class PlaceholderFlowI implements Flow<Object> {

}
