// Stand-in for a class of the Google Play services SDK (com.google.android.gms.iid, not served):
// the static helpers the app's callers reach under this name: dp to pixels, the screen width,
// Base64 text and the ad SDK's preferences store.
package com.google.android.gms.iid;

import android.content.Context;
import android.util.Base64;

public final class b_2 {
    private static com.transsion.core.utils.b_2 store;

    private b_2() {
    }

    /** {@code dp} density-independent pixels in pixels, rounded. */
    public static int e(int dp, Context context) {
        return f(context, dp);
    }

    public static int f(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /** The width of the screen in pixels. */
    public static int h(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The bytes as Base64 text on one line. */
    public static String d(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** The ad SDK's preferences store, opened once. */
    public static synchronized com.transsion.core.utils.b_2 g() {
        if (store == null) {
            store = new com.transsion.core.utils.b_2("ssp_sdk");
        }
        return store;
    }
}
