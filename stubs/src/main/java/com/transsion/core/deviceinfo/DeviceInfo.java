// Stand-in for the Transsion core SDK (com.transsion.core, not served): device facts for the
// analytics and ad requests. IMEI and IMSI are not readable here (no telephony permission), so they
// come back empty; the Android id is hashed as the SDK reports it.
package com.transsion.core.deviceinfo;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;

import com.transsion.core.CoreUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** The SIM's IMSI. */
    public static String e() {
        return "";
    }

    /** "phone" or "pad", from the screen size class. */
    public static String getDeviceType() {
        Context context = CoreUtil.getContext();
        if (context == null) {
            return "phone";
        }
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "pad" : "phone";
    }

    public static String getImeiSha1() {
        return "";
    }

    public static String getAndroidIdSha1() {
        Context context = CoreUtil.getContext();
        String id = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : sha1(id);
    }

    private static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
