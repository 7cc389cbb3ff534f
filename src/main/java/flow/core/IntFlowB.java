package flow.core;

public final class IntFlowB implements Flow<Integer> {

}
