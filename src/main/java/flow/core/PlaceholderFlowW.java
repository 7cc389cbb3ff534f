package flow.core;

public final class PlaceholderFlowW implements Flow<Object> {

}
