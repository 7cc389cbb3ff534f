package flow.core;

public final class PlaceholderFlowF implements Flow<Object> {

}
