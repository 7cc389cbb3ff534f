package flow.core;

public final class PlaceholderFlowM implements Flow<Object> {

}
