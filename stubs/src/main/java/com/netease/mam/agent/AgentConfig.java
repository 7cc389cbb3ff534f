// Stand-in for the Netease performance agent (mam): the agent's settings, and whether it runs.
package com.netease.mam.agent;

public class AgentConfig {

    /** Resolves a host name to addresses in the app's own way (an HTTP DNS). */
    public interface Dns {
        java.util.List<String> lookup(String host);
    }

    private static volatile boolean started;

    private final boolean hookEventListener = true;
    private Dns dns;

    public static boolean isStarted() {
        return started;
    }

    static void setStarted(boolean value) {
        started = value;
    }

    public boolean isHookEventListener() {
        return hookEventListener;
    }

    public Dns getDns() {
        return dns;
    }

    public AgentConfig setDns(Dns dns) {
        this.dns = dns;
        return this;
    }
}
