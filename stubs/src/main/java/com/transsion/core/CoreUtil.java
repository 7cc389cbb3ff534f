// Stand-in for the Transsion core SDK (com.transsion.core, not served): the application context
// that the SDK's utilities use.
package com.transsion.core;

import android.content.Context;

public final class CoreUtil {
    private static Context context;

    private CoreUtil() {
    }

    public static void init(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    /** The context given to init, else the running application's. */
    public static Context getContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    context = (Context) app;
                }
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return context;
    }
}
