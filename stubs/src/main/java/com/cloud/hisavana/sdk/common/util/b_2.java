// Stand-in for the Hisavana ad SDK (not served): its short-named logger, handing on to the SDK's
// Logger2.
package com.cloud.hisavana.sdk.common.util;

import android.util.Log;

public final class b_2 {
    private static final b_2 instance = new b_2();

    public static b_2 a() {
        return instance;
    }

    public void b(String msg) {
        Logger2.getInstance().errorMasked(msg);
    }

    public void c(String tag, String msg) {
        Logger2.getInstance().log(Log.ERROR, tag, msg);
    }

    public void d(int level, String tag, String msg) {
        Logger2.getInstance().log(level, tag, msg);
    }
}
