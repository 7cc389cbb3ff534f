/*
 * Builds the JSON body for the cloud config request. The first call creates a static
 * CloudConfigPostBody with app, device and user parts, filling empty DeviceInfoCache fields from
 * the system along the way. Later calls reuse that body, so applicationId, testRequest and
 * seatFilterMode are read only on the first call. Each call then refreshes the filter ids (when
 * enabled), base station and location before serializing. Any Throwable is logged and yields an
 * empty string.
 */
package com.tornetra.common.param;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import app.context.AppContextHolder;
import appinfo.AppInfo;
import app.util2.AppRuntime;

import com.fentedex.news.JsonUtil;
import com.cloud.hisavana.sdk.common.athena.DeviceInfoCache;
import com.cloud.hisavana.sdk.common.util.DeviceUtil;
import com.cloud.hisavana.sdk.common.util.LocationCache;
import com.cloud.hisavana.sdk.common.util.Logger2;
import com.transsion.core.deviceinfo.DeviceInfo;

import java.util.List;
import java.util.Locale;

public class CloudConfigParam {

    private static final String TAG = "CloudConfigParam";

    /**
     * Created on first use and reused by every later call, so it carries the values set by the
     * first call.
     */
    private static CloudConfigPostBody requestParam;

    public static String getPostBody(String applicationId,
                                     boolean testRequest,
                                     String seatFilterMode,
                                     List<String> codeSeatFilterIds) {
        try {
            // Only the first call enters this block; everything set inside keeps the values from
            // that call.
            if (requestParam == null) {
                requestParam = new CloudConfigPostBody();
                requestParam.applicationId = applicationId;
                requestParam.testRequest = testRequest;
                //是否开启代码位过滤
                requestParam.codeSeatFilterEnable = TextUtils.equals(seatFilterMode, "aha");
                ApplicationDTO applicationDTO = new ApplicationDTO();
                applicationDTO.setPackageName(AppInfo.getPackageName());
                applicationDTO.setInstallTime(AppRuntime.getAppInstallTime());
                // Empty cache fields are filled in place, so other readers of DeviceInfoCache see
                // the same value afterwards.
                if (TextUtils.isEmpty(DeviceInfoCache.appVersion)) {
                    DeviceInfoCache.appVersion = String.valueOf(AppInfo.getVersionCode());
                }
                applicationDTO.setVersion(DeviceInfoCache.appVersion);
                // The SDK version is a fixed literal, not read at runtime.
                applicationDTO.setSdkVersion("1.3.2.2");
                applicationDTO.setUserAgent(DeviceInfoCache.getUserAgent());
                requestParam.application = applicationDTO;

                DeviceDTO device = new DeviceDTO();
                device.setType(DeviceInfoCache.getDeviceType());
                if(TextUtils.isEmpty(DeviceInfoCache.brand)){
                    DeviceInfoCache.brand = Build.BRAND;
                }
                device.setBrand(DeviceInfoCache.brand);
                if(TextUtils.isEmpty(DeviceInfoCache.model)){
                    DeviceInfoCache.model = Build.MODEL;
                }
                device.setModel(DeviceInfoCache.model);
                if(TextUtils.isEmpty(DeviceInfoCache.make)){
                    DeviceInfoCache.make = Build.MANUFACTURER;
                }
                device.setMaker(DeviceInfoCache.make);
                device.setOsType(1);
                if(TextUtils.isEmpty(DeviceInfoCache.osVersion)){
                    DeviceInfoCache.osVersion = Build.VERSION.RELEASE;
                }
                device.setOsVersion(DeviceInfoCache.osVersion);
                device.setLanguage(Locale.getDefault().getLanguage());
                device.setNetworkConnectionType(String.valueOf(AppRuntime.getNetworkTypeCode()));
                // The operator is the SIM operator name from TelephonyManager; with no application
                // context an empty string is sent.
                device.setOperatorType(
                        AppContextHolder.getContext().getApplicationContext() != null
                                ? ((TelephonyManager) AppContextHolder.getContext().getApplicationContext()
                                        .getSystemService(Context.TELEPHONY_SERVICE)).getSimOperatorName()
                                : "");
                device.setIpAddress(DeviceUtil.getIpAddress());
                device.setGaid(DeviceUtil.getGaid());
                device.setMac(DeviceUtil.getMacAddress());
                device.setImsi(DeviceInfoCache.getImsi());
                device.setImeiSha1(DeviceInfo.getImeiSha1());
                device.setImeiMd5("ImeiMd5");
                device.setAndroidIdSha1(DeviceInfo.getAndroidIdSha1());
                device.setAndroidIdMd5(DeviceUtil.getAndroidIdMd5());
                // In the cache, -1 marks an unset screen width, height or density and triggers a
                // lookup here.
                if (DeviceInfoCache.screenWidth == -1) {
                    DeviceInfoCache.screenWidth = AppRuntime.getScreenWidth();
                }
                device.setScreenWidth(DeviceInfoCache.screenWidth);
                if (DeviceInfoCache.screenHeight == -1) {
                    // Without a context the height stays -1 and is sent as -1.
                    DeviceInfoCache.screenHeight = AppContextHolder.getContext() == null ? -1 : AppRuntime.getRealDisplayMetrics().heightPixels;
                }
                device.setScreenHeight(DeviceInfoCache.screenHeight);
                if (DeviceInfoCache.screenDensity == -1) {
                    DisplayMetrics dm = AppRuntime.getRealDisplayMetrics();
                    // The cast truncates the density, so 2.75 becomes 2; missing metrics give -1.
                    DeviceInfoCache.screenDensity = (int) (dm == null ? -1 : dm.density);
                }
                device.setScreenDensity(DeviceInfoCache.screenDensity);
                requestParam.device = device;

                // The user object is created empty here and filled outside this block on every
                // call.
                requestParam.user = new UserDTO();
            }

            // Ids are replaced on each call only if the first call enabled filtering; otherwise
            // the field stays null.
            if(requestParam.codeSeatFilterEnable){
                requestParam.codeSeatFilterIds = codeSeatFilterIds;
            }

            requestParam.user.setBaseStation(DeviceUtil.getBaseStation());
            // refresh the cached location before reading each value
            LocationCache.loadLocation();
            requestParam.user.setLatitude(LocationCache.latitude);
            LocationCache.loadLocation();
            requestParam.user.setLongitude(LocationCache.longitude);
            LocationCache.loadLocation();
            requestParam.user.setCoordTime(LocationCache.coordTime);
            // Serializes the whole shared body, including the parts fixed by the first call.
            return JsonUtil.toJson(requestParam);
        } catch (Throwable e) {
            // Failures from any lookup or from serialization are logged, and callers get an empty
            // string instead of an exception.
            Logger2.getInstance().error(TAG, Log.getStackTraceString(e));
        }
        return "";
    }
}
