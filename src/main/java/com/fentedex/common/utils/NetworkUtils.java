/*
 * Classifies the device's network and network errors into short strings. getNetworkType turns
 * ConnectivityManager and TelephonyManager state into a small code and keeps the raw mobile
 * subtype in cachedNetworkType. getNetworkTypeName maps that code to a label such as WIFI, 4G or
 * MOBILE_19. describeError and the is…Error checks sort throwables by type, and the many one-line
 * methods are aliases that delegate to these.
 */
package com.fentedex.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.fentedex.common.BaseApp;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import retrofit2.HttpException;

public final class NetworkUtils {
    /**
     * Holds the raw mobile subtype from the last getNetworkType call, or -1 when none was read;
     * getNetworkTypeName appends it after MOBILE_.
     */
    public static int cachedNetworkType = -1;
    public static String describeError(Throwable th) {
      if (th == null) {
            return null;
        }
        // Checks run from specific to general: ConnectException is tested before its superclass
        // SocketException, which would otherwise claim it.
        if (th instanceof SocketTimeoutException) {
            return "SocketTimeoutException";
        }else if (th instanceof SSLPeerUnverifiedException) {
            return "SSLPeerUnverifiedException";
        }else if (th instanceof UnknownHostException) {
            return "UnknownHostException";
        }else if (th instanceof SSLHandshakeException) {
            return "SSLHandshakeException";
        }else if (th instanceof ConnectException) {
            return "ConnectException";
        }else if (th instanceof SocketException) {
            return "SocketException";
        }else if (th instanceof InterruptedException) {
            // An InterruptedException whose message is exactly timeout is reported as timeout,
            // matching isTimeoutError.
            if ("timeout".equals(th.getMessage())) {
                return "timeout";
            }
            return "InterruptedException";
        }else if (th instanceof HttpException) {
            // HTTP errors report only the status code, so a 404 becomes the string 404.
            return String.valueOf(((HttpException) th).code());
        }else {
            // Any other throwable falls back to its simple class name, such as IOException.
            return th.getClass().getSimpleName();
        }
    }
    public static String getDataSaverStatus() {
        String str = null;
        // Below API 24, or for any status other than 1, 2 or 3, the result stays null.
        if (Build.VERSION.SDK_INT >= 24) {
            int restrictBackgroundStatus = ((ConnectivityManager) BaseApp.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getRestrictBackgroundStatus();
            if (restrictBackgroundStatus == 1) {
                str = "net_normal";
            } else if (restrictBackgroundStatus == 2) {
                str = "net_whitelist";
            } else if (restrictBackgroundStatus == 3) {
                str = "net_restrict";
            }
        }
        return str;
    }
    @Deprecated
    public static String getNetworkTypeName() {
        // Without an application context the label is empty rather than UNKOWN.
        if (BaseApp.getAppContext() != null) {
            switch (getNetworkType(BaseApp.getAppContext())) {
                case 1: return "WIFI";
                case 2: return "2G";
                case 3: return "3G";
                case 4: return "4G";
                case 5: return "5G";
                case 10:
                    // Code 10 means mobile of an unlisted kind. With a cached subtype of 19 the
                    // label is MOBILE_19; with none, as when TelephonyManager was missing, it is
                    // just MOBILE.
                    return cachedNetworkType == -1 ? "MOBILE" : "MOBILE_" + cachedNetworkType;
                // Code 0, which means no usable network, also lands here.
                default: return "UNKOWN";
            }
        }
        return "";
    }
    public static int getNetworkType(Context context) {
        NetworkInfo.State state;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return 0;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returning 0 here means no active or available network, which getNetworkTypeName reports
        // as UNKOWN.
        if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
            return 0;
        }
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(1);
        // A type 1 network that is connected or connecting wins over mobile and yields 1, which is
        // shown as WIFI.
        if (networkInfo != null && (state = networkInfo.getState()) != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
            return 1;
        }
        // The cache is reset before the mobile lookup, so a stale subtype from an earlier call
        // never survives the early return below.
        cachedNetworkType = -1;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return 10;
        }
        // On API 29 and below the subtype comes from TelephonyManager; above that, or when it
        // reports 0, the active NetworkInfo's subtype is used.
        int i2 = Build.VERSION.SDK_INT <= 29 ? telephonyManager.getNetworkType() : 0;
        if (i2 == 0) {
            i2 = activeNetworkInfo.getSubtype();
        }
        cachedNetworkType = i2;
        // Groups subtypes into generation codes; for example, subtype 13 returns 4, shown as 4G,
        // while an unlisted subtype such as 19 returns 10.
        switch (i2) {
            case 1:
            case 2:  case 4:
            case 7:  case 11:
            case 16: return 2;
            case 3:
            case 5:  case 6:
            case 8:  case 9:
            case 10: case 12:
            case 14: case 15:
                return 3;
            case 13: case 18:
                return 4;
            case 20:
                return 5;
            default:
                return 10;
        }
    }
    public static int getWifiSignalLevel() {
        int i = -1;
        try {
            WifiInfo connectionInfo = ((WifiManager) BaseApp.getAppContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
            if (connectionInfo == null) {
                return -1;
            }
            // Maps the RSSI to a level from 0 to 4; -1 means there was no connection info or some
            // exception occurred.
            i = WifiManager.calculateSignalLevel(connectionInfo.getRssi(), 5);
        }catch (Exception e2) {
        }
        return i;
    }
    public static boolean isMobileNetworkType(String str) {
        // Accepts exactly the mobile labels that getNetworkTypeName produces, including MOBILE and
        // MOBILE_19; null gives false.
        return "2G".equals(str) || "3G".equals(str) || "4G".equals(str) || "5G".equals(str) || (str != null && str.startsWith("MOBILE"));
    }
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo.State state = null;
        NetworkInfo.State state2 = null;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(0);
            state = mobileInfo != null ? mobileInfo.getState() : null;
            // If the type 1 lookup throws, the mobile state already read is kept, so a connected
            // mobile network still counts.
            state2 = connectivityManager.getNetworkInfo(1).getState();
        }catch (Exception unused) {
        }
        // Only CONNECTED counts; CONNECTING on either network gives false.
        if (state == NetworkInfo.State.CONNECTED) {
            return true;
        }
        return state2 == NetworkInfo.State.CONNECTED;
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isTimeoutError(Throwable th) {
        return (th instanceof SocketTimeoutException) || ((th instanceof InterruptedException) && "timeout".equals(th.getMessage()));
    }

    public static boolean isConnectionError(Throwable th) {
        // SocketException already covers ConnectException, and the SSL handshake and unknown host
        // cases are added to it.
        return (th instanceof SocketException) || (th instanceof SSLHandshakeException) || (th instanceof UnknownHostException) || (th instanceof ConnectException);
    }

    /**
     * This method and the next three all return the label from getNetworkTypeName.
     */
    public static String getNetworkType() {
        return getNetworkTypeName();
    }

    public static String currentNetworkType() {
        return getNetworkTypeName();
    }

    public static String getNetworkName() {
        return getNetworkTypeName();
    }

    public static String getRequestId() {
        return getNetworkTypeName();
    }

    public static String errorMessage(Throwable th) {
        // Like describeError, a null throwable gives null.
        return describeError(th);
    }

    public static String getErrorReason(Throwable th) {
        return describeError(th);
    }

    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isNetworkError(Throwable th) {
        return isConnectionError(th);
    }

    /** An HTTP status of 500 or above. */
    public static boolean isServerError(Throwable th) {
        return th instanceof HttpException && ((HttpException) th).code() >= 500;
    }
}
