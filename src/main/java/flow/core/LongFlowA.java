package flow.core;

public final class LongFlowA implements Flow<Long> {

}
