// Stand-in for the Netease plug-in utilities SDK: small helpers for screen units, JSON files and
// the network state.
package com.netease.tech.plugin.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public final class Tools {

    private Tools() {
    }

    public static int getPixelByDip(Context context, int dip) {
        return (int) (context.getResources().getDisplayMetrics().density * dip + 0.5f);
    }

    /** Reads the whole stream as UTF-8 text; the caller closes it. */
    public static String readJsonFile(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** At most three decimals, e.g. 3.14159f gives "3.142". */
    public static String formatFloat3(float value) {
        return String.format(Locale.US, "%.3f", value).replaceAll("\\.?0+$", "");
    }
}
