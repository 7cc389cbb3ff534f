package flow.core;

public final class PlaceholderFlowE implements Flow<Object> {

}
