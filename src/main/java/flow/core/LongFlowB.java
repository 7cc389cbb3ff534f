package flow.core;

public final class LongFlowB implements Flow<Long> {

}
