package flow.core;

public final class PlaceholderFlowB implements Flow<Object> {

}
