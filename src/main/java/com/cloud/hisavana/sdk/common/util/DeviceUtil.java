/*
 * Collects device and network identifiers for the SDK, mostly as hashed strings cached in public
 * static fields. Each hashed-id getter first checks its field. Only when the field is empty does
 * it read the raw value from Settings or TelephonyManager, hash it with Util.hash and store it, so
 * an empty result is tried again on the next call. The advertising id is returned from a stored
 * value at once while a Runnable refreshes it over a binder to the Play services identifier
 * service. Cell info is fetched under a shared retry counter, and the IP is worked out again on
 * every call.
 */
package com.cloud.hisavana.sdk.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.core.deviceinfo.DeviceInfo;

import app.context.AppContextHolder;
import digest.Util;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class DeviceUtil {
    /**
     * These caches use "" both for "not computed yet" and "unavailable", so a device without the
     * value repeats the lookup on every call.
     */
    public static String imeiSha1 = "";
    public static String imeiMd5 = "";
    public static String androidIdMd5 = "";
    public static String androidIdSha1 = "";
    public static String androidIdMd5LowerCase = "";
    public static String gaid = "";
    /**
     * This field has no initial value, so getIpAddress returns null until one of its branches
     * succeeds. After that it keeps the last value found.
     */
    public static String localIp;
    /**
     * Holds "cid|lac" once getBaseStation succeeds; while it is non-empty, shouldFetch returns
     * false and the stored value is returned.
     */
    public static String cellInfo = "";

    /**
     * This is the shared retry budget for getBaseStation. shouldFetch increments it on each call
     * made while cellInfo is empty.
     */
    public static final AtomicInteger cellRetryCounter = new AtomicInteger(0);

    /**
     * Returns true only when info is empty and the counter, read before its increment, is below
     * the limit of 1.
     */
    public static boolean shouldFetch(String info, AtomicInteger retryLimit) {
        if (!TextUtils.isEmpty(info)) {
            return false;
        }
        int limit = 1;
        // Example: with the counter at 0, the first call reads 0, bumps it to 1 and returns true.
        // Later calls read 1 or more and return false, so an empty value gets one attempt. The
        // counter still grows on each such call.
        if (retryLimit.getAndIncrement() >= limit) {
            return false;
        } else {
            Logger2.getInstance().log(Log.DEBUG, "", "checkCanRetryInTimes  true ,value =" + info + " limit = " + limit + " increase = " + retryLimit.get());
            return true;
        }
    }


    public static String getIpAddress() {
        try {
            // The address source depends on the connection type: TYPE_MOBILE enumerates interfaces
            // and TYPE_WIFI asks WifiManager. If neither is connected, or anything throws, the
            // previous localIp is returned unchanged.
            ConnectivityManager connectivityManager = (ConnectivityManager) AppContextHolder.getContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo phoneNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (phoneNetInfo != null && phoneNetInfo.isConnected()) {
                // resolveLocalIp returns "" when it finds no IPv4 address, and that "" replaces
                // any earlier localIp.
                localIp = resolveLocalIp();
            } else if (mobileInfo.isConnected()) {
                WifiManager wifiManager = (WifiManager) AppContextHolder.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                //获取localIp的信息
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                //获取int类型的ip地址
                int localIpAddress = wifiInfo.getIpAddress();
                StringBuilder formatIp = new StringBuilder();
                formatIp.append(localIpAddress & 0xFF).append(".");
                formatIp.append((localIpAddress >> 8) & 0xFF).append(".");
                formatIp.append((localIpAddress >> 16) & 0xFF).append(".");
                formatIp.append((localIpAddress >> 24) & 0xFF);
                localIp = formatIp.toString();
            }
        } catch (Exception e) {
            // On failure localIp is left as it was, so the caller gets the last good value, or
            // null if none was ever found.
            Logger2.getInstance().log(Log.DEBUG, "ssp", "获取本地ip地址失败 " + e.getMessage());
        }
        return localIp;
    }

    /**
     * 通过api获取本机ip地址
     */
    public static String resolveLocalIp() {
        // Returns "" when no non-loopback IPv4 address exists or when enumeration throws
        // SocketException.
        String ipAddress = "";
        try {
            // Every interface and address is visited without stopping early, so the last IPv4
            // match wins and the result depends on enumeration order.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String hostAddress = inetAddress.getHostAddress();
                        boolean isIPv4 = false;
                        try {
                            // getByName on a literal address string parses it, and the resulting
                            // subclass tells IPv4 from IPv6. An UnknownHostException only logs,
                            // and that address is skipped.
                            if (InetAddress.getByName(hostAddress) instanceof Inet4Address) {
                                isIPv4 = true;
                            }
                        } catch (UnknownHostException e) {
                            Logger2.getInstance().log(Log.DEBUG, "ssp", "获取本地ip地址失败 " + e.getMessage());
                        }
                        if (isIPv4) {
                            ipAddress = inetAddress.getHostAddress();
                        }
                    }
                }

            }
        } catch (SocketException ex) {
            Logger2.getInstance().log(Log.DEBUG, "ssp", "获取本地ip地址失败 " + ex.getMessage());
        }
        return ipAddress;
    }

    /**
     * MAC地址
     */
    public static String getMacAddress() {
        String mac = "";
        // From API 23 the interface list is read directly; older versions ask WifiManager. Both
        // paths start from "".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());

                for (NetworkInterface nif : all) {
                    // Only interfaces named wlan0 or eth0 count, compared without case; the first
                    // one found decides the result.
                    if (nif.getName().equalsIgnoreCase("wlan0") || nif.getName().equalsIgnoreCase("eth0")) {
                        byte[] macByte = nif.getHardwareAddress();
                        if (macByte == null || macByte.length == 0) {
                            // A matching interface without a hardware address ends the search, so
                            // a later eth0 is not tried and the result stays "".
                            break;
                        }

                        StringBuilder sb = new StringBuilder();
                        for (byte b : macByte) {
                            // Each byte becomes two uppercase hex digits and a colon, and the
                            // trailing colon is then deleted. Example: bytes 0x02, 0xAB give
                            // "02:AB".
                            sb.append(String.format("%02X:", b));
                        }
                        if (sb.length() > 0) {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        mac = sb.toString();
                        break;
                    }
                }
            } catch (Throwable e) {
                // Throwable is caught, so even errors leave mac as "" and the method still logs
                // and returns.
                Logger2.getInstance().log(Log.DEBUG, "ssp", "get mac is error: " + e.getMessage());
            }
            Logger2.getInstance().log(Log.DEBUG, "ssp", "get mac from M+");
        } else {
            WifiManager wm = (WifiManager) AppContextHolder.getContext().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (wm != null) {
                WifiInfo info = wm.getConnectionInfo();
                if (info != null) {
                    // This path keeps whatever WifiInfo reports, including null.
                    mac = info.getMacAddress();
                }
            }
            Logger2.getInstance().log(Log.DEBUG, "ssp", "normal get mac");
        }
        Logger2.getInstance().log(Log.DEBUG, "ssp", "mac is " + mac);
        return mac;
    }


    /**
     * mcc
     */
    public static String getMcc() {
        String imsi = DeviceInfo.e();
        Logger2.getInstance().log(Log.DEBUG, "ssp", "imsi is " + imsi);
        // Values shorter than four characters give "". Otherwise the first three characters are
        // the MCC; for "46001" that is "460".
        if (TextUtils.isEmpty(imsi) || imsi.length() < 4) return "";
        String mcc = imsi.substring(0, 3);
        Logger2.getInstance().log(Log.DEBUG, "ssp", "mcc is " + mcc);
        return mcc;
    }

    /**
     * mnc
     */
    public static String getMnc() {
        String imsi = DeviceInfo.e();
        Logger2.getInstance().log(Log.DEBUG, "ssp", "imsi is " + imsi);
        if (TextUtils.isEmpty(imsi) || imsi.length() < 4) return "";
        // Everything after the first three characters is returned; for "46001" that is "01".
        String mnc = imsi.substring(3);
        Logger2.getInstance().log(Log.DEBUG, "ssp", "mnc is " + mnc);
        return mnc;
    }

    /**
     * android id MD5
     */
    public static String getAndroidIdMd5() {
        if (!TextUtils.isEmpty(androidIdMd5)) {
            return androidIdMd5;
        }
        // The id is trimmed after the empty check, so an id of only spaces trims to "" and hashes
        // to nothing.
        String androidId = Settings.Secure.getString(AppContextHolder.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            androidId = androidId.trim();
        }
        // The digest is stored only here; the early return above serves it until the process ends.
        androidIdMd5 = TextUtils.isEmpty(androidId) ? "" : Util.hash(androidId, "MD5");
        return androidIdMd5;
    }

    /**
     * android id MD5 lower case
     */
    public static String getAndroidIdMd5LowerCase() {
        if (TextUtils.isEmpty(androidIdMd5LowerCase)) {
            String androidId = Settings.Secure.getString(AppContextHolder.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidId)) {
                androidId = androidId.trim();
                // Unlike getAndroidIdMd5, the id is lowercased before hashing and the digest is
                // lowercased afterwards, whatever case Util.hash produces.
                androidId = androidId.toLowerCase();
            }
            androidIdMd5LowerCase = TextUtils.isEmpty(androidId) ? "" : Util.hash(androidId, "MD5");
            if (!TextUtils.isEmpty(androidIdMd5LowerCase)) {
                androidIdMd5LowerCase = androidIdMd5LowerCase.toLowerCase();
            }
        }
        return androidIdMd5LowerCase;
    }


    /**
     * android id SHA1
     */
    public static String getAndroidIdSha1() {
        if (!TextUtils.isEmpty(androidIdSha1)) {
            return androidIdSha1;
        }
        String androidId = Settings.Secure.getString(AppContextHolder.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            androidId = androidId.trim();
        }
        // Same flow as the MD5 getter, with SHA-1 and its own cache field.
        androidIdSha1 = TextUtils.isEmpty(androidId) ? "" : Util.hash(androidId, "SHA-1");
        return androidIdSha1;
    }

    /**
     * GAID
     */
    public static String getGaid() {
        // Also treats null as empty, since gaid is reassigned from outside sources.
        if (gaid == null || gaid.length() == 0) {
            // The caller gets this value at once, possibly empty; the refresh below does not block
            // this return.
            gaid = com.google.android.gms.iid.b_2.g().e("device_util_ga_id");
            com.transsion.core.pool.c_2.b().a(new Runnable() {
                @Override
                public void run() {
                    AdvertisingIdClient2.AdvertisingIdInfo info = null;
                    try {
                        // This blocks while binding, which is why it runs inside the Runnable
                        // rather than on the calling thread.
                        info = AdvertisingIdClient2.getAdvertisingIdInfo(AppContextHolder.getContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the lookup throws (main thread, no Play Store package, failed bind),
                        // the task stops and gaid keeps its earlier value.
                        return;
                    }
                    String id = info.advertisingId;
                    try {
                        // The id is stored again under the same key only when it changed. A null
                        // id makes equals throw, which the catch below absorbs, leaving gaid
                        // unchanged.
                        if(!id.equals(gaid)){
                            gaid = id;
                            com.google.android.gms.iid.b_2.g().j("device_util_ga_id", gaid);
                        }
                        com.transsion.core.log.a_2.a(Log.INFO, "TAG", "gaid is " + gaid);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        return gaid;
    }

    /**
     * get cell info
     */
    public static String getBaseStation() {
        // return the cached value when no retry is allowed
        if (!shouldFetch(cellInfo, cellRetryCounter)) {
            return cellInfo;
        }

        try {
            TelephonyManager tm = (TelephonyManager)
                    AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);

            CellLocation location = tm.getCellLocation();
            // 部分设备无此信息
            if (location == null) return "";
            int cid;
            int lac;
            int phoneType = tm.getPhoneType();
            // CDMA reports base station id and network id; every other phone type is cast as GSM.
            // A location of the other class makes the cast throw, and the catch returns "".
            if (phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
                CdmaCellLocation cdmaCellLoc = (CdmaCellLocation) location;
                cid = cdmaCellLoc.getBaseStationId();
                lac = cdmaCellLoc.getNetworkId();
            } else {
                GsmCellLocation gsmCellLoc = (GsmCellLocation) location;
                cid = gsmCellLoc.getCid();
                lac = gsmCellLoc.getLac();
            }
            // Example: cid 12345 and lac 678 give "12345|678".
            cellInfo = cid + "|" + lac;
            return cellInfo;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * get imei md5
     */
    public static String getImeiMd5() {
        if (TextUtils.isEmpty(imeiMd5)) {
            TelephonyManager manager = (TelephonyManager) AppContextHolder.getContext().getApplicationContext().
                    getSystemService(Context.TELEPHONY_SERVICE);
            Class<?> clazz = manager.getClass();
            try {
                // getDeclaredMethod searches only the runtime class of manager. Slot 0 is passed
                // as the int argument. A missing method or denied call lands in the catch and
                // yields "".
                Method method = clazz.getDeclaredMethod("getImei", int.class);
                method.setAccessible(true);
                imeiMd5 = (String) method.invoke(manager, 0);
            } catch (Exception e) {
                imeiMd5 = "";
            }
            // The raw value sits in imeiMd5 only until this line replaces it with its digest; an
            // empty value stays "" so the next call retries.
            imeiMd5 = TextUtils.isEmpty(imeiMd5) ? "" : Util.hash(imeiMd5, "MD5");
        }
        return imeiMd5;
    }

    /**
     * get imei sha1
     */
    public static String getImeiSha1() {
        // Same reflective lookup as getImeiMd5, hashed with SHA-1 into its own cache field.
        if (TextUtils.isEmpty(imeiSha1)) {
            TelephonyManager manager = (TelephonyManager) AppContextHolder.getContext().getApplicationContext().
                    getSystemService(Context.TELEPHONY_SERVICE);
            Class<?> clazz = manager.getClass();
            try {
                Method method = clazz.getDeclaredMethod("getImei", int.class);
                method.setAccessible(true);
                imeiSha1 = (String) method.invoke(manager, 0);
            } catch (Exception e) {
                imeiSha1 = "";
            }
            imeiSha1 = TextUtils.isEmpty(imeiSha1) ? "" : Util.hash(imeiSha1, "SHA-1");
        }
        return imeiSha1;
    }

    /**
     * 生成UUID
     */
    public static String generateUuid() {
        // Each call returns a new random version 4 UUID string in the usual 36-character
        // hyphenated form.
        return java.util.UUID.randomUUID().toString();
    }

    /**
     * Request, session and ad ids are each a separate random UUID, so values from different calls
     * are independent.
     */
    public static String generateRequestId() {
        return generateUuid();
    }

    public static String generateSessionId() {
        return generateUuid();
    }

    public static String newAdId() {
        return generateUuid();
    }

    public static String n() {
        return generateUuid();
    }

    /** Reads the Android id hashes once, off the caller's thread, so later reads are cached. */
    public static void init() {
        // Each call starts a new thread. The reads happen off the caller's thread, and the caches
        // fill once the thread finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getAndroidIdMd5();
                getAndroidIdSha1();
            }
        }, "device_util_init").start();
    }

    /**
     * Gets the advertising id by binding to the Play services identifier service and making its
     * binder calls directly, without the client library.
     */
    public static final class AdvertisingIdClient2 {
        /**
         * an info with the adId
         */
        public static final class AdvertisingIdInfo {
            public final String advertisingId;

            public AdvertisingIdInfo(String advertisingId) {
                this.advertisingId = advertisingId;
            }
        }

        /**
         * get advertise id info
         *
         * @param context main context
         * @return advertise id info
         * @throws Exception getting adid exception
         */
        public static AdvertisingIdClient2.AdvertisingIdInfo getAdvertisingIdInfo(Context context)
                throws Exception {
            // takeBinder blocks until onServiceConnected runs, and that callback is delivered on
            // the main thread, so waiting there could never finish.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("Cannot be called from the main thread");
            }
            try {
                PackageManager pm = context.getPackageManager();
                // When the Play Store package is missing this throws NameNotFoundException, which
                // is rethrown so no bind is tried.
                pm.getPackageInfo("com.android.vending", 0);
            } catch (Exception e) {
                throw e;
            }
            AdvertisingServiceConnection connection = new AdvertisingServiceConnection();
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");
            // A false result means the service could not be bound, and the caller gets an
            // IOException.
            boolean bindResult = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (!bindResult) {
                throw new IOException("Google Play connection failed");
            }
            try {
                // The finally unbinds on every outcome once the bind has succeeded, including when
                // the binder call throws.
                AdvertisingIdService service = new AdvertisingIdService(connection.takeBinder());
                String id = service.getAdvertisingId();
                service.isLimitAdTrackingEnabled();
                return new AdvertisingIdInfo(id);
            } catch (Exception e) {
                throw e;
            } finally {
                context.unbindService(connection);
            }
        }

        /**
         * advertising service connection
         */
        public static final class AdvertisingServiceConnection implements ServiceConnection {
            /**
             * A queue of capacity one passes the binder from the main-thread callback to the
             * worker waiting in takeBinder.
             */
            public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
            public boolean bound = false;

            /**
             * take binder
             *
             * @return IBinder
             * @throws InterruptedException
             */
            public final IBinder takeBinder() throws InterruptedException {
                // bound records that a take has happened; a second takeBinder on the same
                // connection throws IllegalStateException.
                if (bound) {
                    throw new IllegalStateException();
                }
                bound = true;
                // take waits with no timeout until the service connects.
                return binderQueue.take();
            }

            @Override
            public final void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    binderQueue.put(service);
                } catch (InterruptedException localInterruptedException) {
                }
            }

            @Override
            public final void onServiceDisconnected(ComponentName name) {
            }
        }

        public static final class AdvertisingIdService implements IInterface {
            public final IBinder remote;

            /**
             * Ad service
             *
             * @param remote IBinder remote
             */
            public AdvertisingIdService(IBinder remote) {
                this.remote = remote;
            }


            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            /**
             * get advertising id
             *
             * @return advertising id string
             * @throws RemoteException remote exception
             */
            public final String getAdvertisingId() throws RemoteException {
                // Transaction 1 carries only the interface token. readException rethrows any error
                // the service reported before the id string is read, and both parcels are recycled
                // even on failure.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String id;
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    id = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return id;
            }

            public final boolean isLimitAdTrackingEnabled() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean limitAdTracking;
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // The int written after the token is part of the request for transaction 2; a
                    // non-zero int in the reply means tracking is limited.
                    data.writeInt(1);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    limitAdTracking = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return limitAdTracking;
            }
        }
    }
}
