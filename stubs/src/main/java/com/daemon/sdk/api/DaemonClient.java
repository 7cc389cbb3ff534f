// Stand-in for the daemon (keep-alive) SDK (com.daemon.sdk, not served): a plain stand-in. It holds
// the application context that KeepAliveProvider hands it; keeping the process alive is the host
// system's business, so scheduleJob only notes the request.
package com.daemon.sdk.api;

import android.content.Context;

public final class DaemonClient {
    public static Context appContext;
    public static boolean jobScheduled;

    private DaemonClient() {
    }

    public static void scheduleJob() {
        jobScheduled = appContext != null;
    }
}
