// Stand-in for the Netease performance agent (mam): keeps the transactions the agent has measured
// (the latest 500). It exists while the agent runs.
package com.netease.mam.agent.collector;

import com.netease.mam.agent.MamAgent;
import com.netease.mam.agent.tracer.TransactionState;

import java.util.LinkedList;

public final class TransactionCollector {

    private static final int MAX_STATES = 500;
    private static final TransactionCollector INSTANCE = new TransactionCollector();

    private final LinkedList<TransactionState> states = new LinkedList<>();

    private TransactionCollector() {
    }

    /** Null while the agent is not running. */
    public static TransactionCollector get() {
        return MamAgent.get() != null ? INSTANCE : null;
    }

    public synchronized void collect(TransactionState state) {
        states.add(state);
        if (states.size() > MAX_STATES) {
            states.removeFirst();
        }
    }
}
