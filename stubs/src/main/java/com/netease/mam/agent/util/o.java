// Stand-in for the Netease performance agent (mam): its clock, under the short name that its
// HttpClient and URLConnection hooks call.
package com.netease.mam.agent.util;

public final class o {

    private o() {
    }

    public static long bb() {
        return System.currentTimeMillis();
    }
}
