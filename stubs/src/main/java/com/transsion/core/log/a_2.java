// Stand-in for the Transsion core SDK (com.transsion.core, not served): one-line logging with a
// level and a tag.
package com.transsion.core.log;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void a(int level, String tag, String message) {
        Log.println(level, tag, String.valueOf(message));
    }
}
