// Stand-in for the Netease performance agent (mam): base of the agent's own OkHttp 3 event
// listeners, so a client that already has one is not given a second.
package com.netease.mam.agent.http.okhttp3;

import okhttp3.EventListener;

public abstract class MamAbstractEventListener extends EventListener {
}
