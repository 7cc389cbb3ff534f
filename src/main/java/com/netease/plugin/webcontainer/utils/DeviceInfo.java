/*
 * Reports device and network facts: whether a mobile or Wi-Fi connection is up, whether the mobile
 * link uses a WAP APN, storage paths and free space, build values and the SIM operator. isWapApn
 * builds on isWifiConnected, which calls getNetworkState, and on getApn. getApn reads the mobile
 * NetworkInfo extra text or, when there is none, the preferred-APN content provider.
 * getLocalRandomString keeps a generated id in a file named "imei" under the SD card or the app
 * files directory, creating it on the first call. Instances are shared through the lazily created
 * getInstance singleton.
 */
package com.netease.plugin.webcontainer.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Random;

/*************************************************************************
 * 系统运行参数等
 *************************************************************************/
public class DeviceInfo
{
    // 终端使用的proxy类型
    public final static String    CMWAP      = "cmwap";
    public final static String    CTWAP      = "ctwap";
    public final static String    WAP_3G     = "3gwap";
    public final static String    UNIWAP     = "uniwap";

    /**
     * These are the values stored in networkState; WIFI is 0, the same as the field's default.
     */
    public static final int NETWORK_TYPE_WIFI = 0;
    public static final int NETWORK_TYPE_MOBILE = 1;

    /**
     * Holds the last result of getNetworkState. With a null context that method returns this
     * unchanged, so before any non-null call it reads as NETWORK_TYPE_WIFI.
     */
    private int networkState;
    
    /**
     * isNetworkAvaible
     * 
     * @param context Context
     * @return boolean
     */
    public boolean isNetworkAvaible(Context context)
    {
        NetworkInfo.State gprs = null;
        NetworkInfo.State wifi = null;
        try
        {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            gprs = mobileInfo != null ? mobileInfo.getState() : null;
            // The mobile state is read before this Wi-Fi lookup, so if the Wi-Fi call throws, the
            // catch keeps gprs and the check below still uses it. A failure before that point
            // leaves both null and the result false.
            wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        }
        catch (Exception e)
        {
        }
        if (gprs == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTED)
            return true;

        return false;
    }

    // 获取当前网络类型
    public int getNetworkState(Context context)
    {
        if (context != null)
        {
            ConnectivityManager mConnectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = mConnectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Only a Wi-Fi state of CONNECTED or CONNECTING counts as Wi-Fi; every other state,
            // including a disconnected device, is reported as mobile.
            if((info.getState() != NetworkInfo.State.CONNECTED) && (info.getState() != NetworkInfo.State.CONNECTING)){
                networkState = NETWORK_TYPE_MOBILE;
            }else{
                networkState = NETWORK_TYPE_WIFI;
            }
        }

        return networkState;
    }

    public boolean isWifiConnected(Context context){
        return getNetworkState(context) == NETWORK_TYPE_WIFI;
    }


    /**
     * 判断客户端是否使用的wap网络<br>
     * 判断优先级<br>
     * 1.使用APN(cmwap,ctwap,3gwap,是wap网络)<br>
     * 2.使用APN(cmnet,ctnet,3gnet,是net网络)<br>
     * 3.APN为空,使用PROXY (注意:wap的proxy是wap服务的地址,cmwap为"10.0.0.172"(cmwap的ip地址),ctwap为"10.0.0.200")<br>
     * 
     * @return true:wap网络 flase:net网络
     */
    public boolean isWapApn(Context context)
    {
        boolean isWapApn = false;
        // Wi-Fi never counts as WAP, and any exception from getApn or Tools leaves the answer
        // false.
        if (!isWifiConnected(context)) {
            try
            {
                APN apn = getApn(context);
                // With no APN type, a non-empty proxy address on its own marks the connection as
                // WAP.
                if (Tools.isEmpty(apn.getApnType())) { // 如果用APN取不到信息,就看PROXY
                    Server proxyServer = apn.getProxyServer();
                    if (proxyServer != null) {
                        String proxyip = proxyServer.getAddress();
                        if (!Tools.isEmpty(proxyip)) {
                            isWapApn = true;
                        }
                    }
                } else {
                    String checkApn = apn.getApnType();
                    // Any type containing "wap", such as "cmwap" or "3gwap", counts as WAP.
                    if (checkApn.contains("wap")) { // 使用wap的apn
                        isWapApn = true;
                    }
                }
            }
            catch (Exception e)
            {}
        }
        return isWapApn;

    }

    /**
     * 取得用户当前使用的APN
     * 
     * @param context Context
     * @return APN 内容如下:<br>
     *         cmnet:中国移动gprs测试帐号<br>
     *         cmwap:中国移动wap测试帐号<br>
     *         ctnet:中国电信gprs测试帐号<br>
     *         ctwap:中国电信wap测试帐号<br>
     *         3gnet:中国联通gprs测试帐号<br>
     *         3gwap:中国联通wap测试帐号<br>
     */
    public APN getApn(Context context)
    {
        // The APN is created up front, so a mobile network with no WAP match returns an object
        // with null fields rather than null.
        APN apn = new APN();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (info != null)
        {
            String ename = info.getExtraInfo();
            String name = ename != null ? ename.toLowerCase(Locale.US) : "";
            // The extra info is lower-cased with Locale.US before the substring checks, so "CMWAP"
            // matches CMWAP. A null extra becomes "" and matches none of the four constants.
            if (name.contains(CMWAP) || name.contains(WAP_3G) || name.contains(UNIWAP))
            {
                apn.setName(name);
                apn.setApnType(name);
                Server proxyServer = new Server("10.0.0.172", 80);
                apn.setProxyServer(proxyServer);
            }
            else if (name.contains(CTWAP))
            {
                apn.setName(name);
                apn.setApnType(name);
                Server proxyServer = new Server("10.0.0.200", 80);
                apn.setProxyServer(proxyServer);
            }
        }
        else
        {
            // 取不到移动网络信息时, 从系统首选APN中读取
            Cursor cursor = null;
            try
            {
                apn = new APN();
                Uri uri = Uri.parse("content://telephony/carriers/preferapn");
                cursor = context.getContentResolver().query(uri,
                                                            new String[]
                                                                    {
                                                                            "name", "apn", "proxy ", "port"
                                                                    },
                                                            "current=1",
                                                            null, null);
                if (cursor != null)
                {
                    int count = cursor.getCount();
                    cursor.moveToFirst();
                    // Each row overwrites the same APN, so when there are several rows the last
                    // one wins. The port string goes through Server(String, String), which leaves
                    // port null when the string is empty or not a number.
                    for (int i = 0; i < count; i++)
                    {
                        apn.setName(cursor.getString(0));
                        apn.setApnType(cursor.getString(1));
                        String proxy = cursor.getString(2);
                        String port = cursor.getString(3);
                        Server proxyServer = new Server(proxy, port);
                        apn.setProxyServer(proxyServer);
                        cursor.moveToNext();
                    }
                }
            }
            catch (Exception ex)
            {
                // On failure the APN filled so far is returned, and the finally block still closes
                // the cursor.
                return apn;
            }
            finally
            {
                if (cursor != null)
                {
                    cursor.close();
                }
            }
        }

        return apn;
    }

    /**
     * 
     * @return String sdcard路径，否则返回null
     */
    public String getSDPath()
    {
        String sdDir = null;
        if (hasSdCard())
        {
            sdDir = Environment.getExternalStorageDirectory().getPath();
        }
        return sdDir;
    }

    /**
     * 获取sdcard的剩余空间，单位字节
     * @return sdcard剩余空间
     */
    public static long  freeSpaceOnSd() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Casting to long before multiplying avoids int overflow. For example, 1,000,000 free
        // blocks of 4096 bytes is 4,096,000,000, which is above Integer.MAX_VALUE.
        return (long) stat.getAvailableBlocks() * stat.getBlockSize();
    }

    /**
     * Prefers the SD card root when the card is mounted and otherwise falls back to the app's
     * internal files directory. Returns null when the card is absent and context is null.
     */
    private String getAppPath(boolean sdCard,Context context)
    {
        String ApplicationPath = null;
        if (sdCard)
        {
            ApplicationPath = getSDPath();
            if (Tools.isNotEmpty(ApplicationPath))
            {
                return ApplicationPath;

            }
        }

        if (context != null)
        {
            ApplicationPath = context.getFilesDir().getPath();
        }

        return ApplicationPath;
    }
    
    private String                getLocalRandomString(Context context)
    {
        String id = "";
        // A file written here is read back on later calls, so the id stays the same once it is
        // created.
        File fImei = new File(this.getAppPath(true, context) + File.separator + "imei");
        // On the first call, creates the file and writes a fresh getRandom id in UTF-8. An
        // IOException is printed, and whatever id was assigned by then is returned.
        if (!fImei.exists())
        {
            try
            {
                fImei.createNewFile();
                id = getRandom();
                FileOutputStream fos = null;
                fos = new FileOutputStream(fImei);
                fos.write(id.getBytes("utf-8"));
                fos.close();

            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            FileInputStream fis = null;
            try
            {
                fis = new FileInputStream(fImei);
                // At most 33 bytes are read and surrounding whitespace is trimmed, so longer file
                // contents are cut at 33 bytes.
                byte[] data = new byte[33];
                int len = fis.read(data, 0, data.length);
                id = new String(data, 0, len, "utf-8").trim();
                fis.close();
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
            }
        }
        return id;
    }

    private String getRandom()
    {
        // Draws 32 characters from the 36-symbol alphabet and prefixes them with the current time
        // in milliseconds. The result is hashed with Tools.getMD5, lower-cased and given a leading
        // "r".
        StringBuffer strBuffer = new StringBuffer("0123456789abcdefghijklmnopqrstuvwxyz");
        StringBuffer newBuffer = new StringBuffer();
        Random rand = new Random();
        int range = strBuffer.length();
        for (int i = 0; i < 32; i++)
        {
            newBuffer.append(strBuffer.charAt(rand.nextInt(range)));
        }
        String dateStr = System.currentTimeMillis() + newBuffer.toString();
        String md5Str = Tools.getMD5(dateStr);
        return "r" + md5Str.toLowerCase(Locale.CHINA);
    }

    private static DeviceInfo deviceInfo = null;
    /**
     * Lazily creates one shared instance on the first call.
     */
    public static DeviceInfo getInstance() {
        if(deviceInfo == null){
            deviceInfo = new DeviceInfo();
        }
        return deviceInfo;
    }

    public String getIMEInfo(){
        return android.os.Build.MODEL;
    }

    public String getSysVersion(){
        return android.os.Build.VERSION.RELEASE;
    }

    public String getSDKVersion(){
        return android.os.Build.VERSION.SDK;
    }

    public int getSDKVersionInt() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * 获取SIM卡的运营商名称。
     * @param activity Context
     * @return 运营商名称，取不到时返回"unkown"，未识别时返回空串。
     */
     public String getOperatorName(Context activity){
         // An empty SIM operator code yields "unkown". A code matching none of the prefixes below,
         // or a null context, yields an empty string.
         String ret="";
         if(activity!=null){
         TelephonyManager iPhoneManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
         String iNumeric = iPhoneManager.getSimOperator();
         if (Tools.isEmpty(iNumeric)){
             ret="unkown";
         }else{
             if (iNumeric.startsWith("46000") || iNumeric.startsWith("46002")){
                //中国移动
                ret = "移动";
             }else if (iNumeric.startsWith("46001")){
                //中国联通
                ret = "联通";
             }else if (iNumeric.startsWith("46003")){
                //中国电信
                ret = "电信";
             }
         }
         }
         return ret;
     }

    /**
     * 判断sd卡是否被挂载
     */
    public static boolean hasSdCard()
    {
        String status = Environment.getExternalStorageState();
        // Only the MEDIA_MOUNTED state counts; read-only and other states return false.
        if (status.equals(Environment.MEDIA_MOUNTED))
            return true;

        return false;
    }

    public static boolean isPushSupported() {
        return true;
    }

    public static boolean isC2DMSupported() {
        return true;
    }

}
