// Stand-in for the Netease performance agent (mam): the running agent. start() makes it measure
// the HTTP calls that the instrumentation reports; the results stay in TransactionCollector.
package com.netease.mam.agent;

public final class MamAgent {

    private static volatile MamAgent agent;

    private final AgentConfig config;

    private MamAgent(AgentConfig config) {
        this.config = config;
    }

    public static synchronized MamAgent start(AgentConfig config) {
        agent = new MamAgent(config != null ? config : new AgentConfig());
        AgentConfig.setStarted(true);
        return agent;
    }

    /** Null until started. */
    public static MamAgent get() {
        return agent;
    }

    public AgentConfig getConfig() {
        return config;
    }
}
