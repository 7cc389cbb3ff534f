// Stand-in for the Netease performance agent (mam): the bridge to the agent's native socket
// hooks. The stand-in has no native part; it keeps the server addresses it is told of.
package com.netease.mam.agent.instrumentation;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class JNIEventBridge {

    private static final Set<String> IPS = Collections.synchronizedSet(new LinkedHashSet<String>());

    private JNIEventBridge() {
    }

    public static void mayAddIp(String ip) {
        if (ip != null) {
            IPS.add(ip);
        }
    }
}
