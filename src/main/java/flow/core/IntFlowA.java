package flow.core;

public final class IntFlowA implements Flow<Integer> {

}
