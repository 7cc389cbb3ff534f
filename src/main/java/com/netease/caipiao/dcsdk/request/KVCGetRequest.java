/*
 * Fetches the list of custom data descriptions from the server and replaces the contents of
 * CustomDataManager with them. requestKVCAsync gathers the app key, version code, SDK level,
 * session, device and current time into a Builder and posts them as a form. A static flag stops a
 * second fetch while one is in flight. Each returned entry is Base64 text of 3DES-encrypted JSON,
 * which is decoded and parsed into a DataDescription. The listener hears true once the list is
 * processed and false on any failure.
 */
package com.netease.caipiao.dcsdk.request;

import android.os.Build;
import android.text.TextUtils;

import com.netease.caipiao.dcsdk.Sprite;
import com.netease.caipiao.dcsdk.customdata.CustomDataManager;
import com.netease.caipiao.dcsdk.customdata.type.DataDescription;
import com.netease.caipiao.dcsdk.log.Logger;
import com.netease.caipiao.dcsdk.request.type.KVCGetData;
import com.netease.caipiao.dcsdk.utils.AndroidVersionHelper;
import com.netease.caipiao.dcsdk.utils.SecurityUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class KVCGetRequest {

    public interface KVCGetListener extends AbsRequestListener {
    }

    /**
     * Set before a fetch is queued and cleared by its listener on any outcome; it is volatile
     * because the clear runs on an OkHttp callback thread.
     */
    private static volatile boolean requesting;

    private final String appKey;
    private final String appVersion;
    private final String systemVersion;
    private String sessionId;
    private String deviceId;
    private String clientTime;

    public KVCGetRequest(Builder builder) {
        this.appKey = builder.appKey;
        this.appVersion = builder.appVersion;
        this.systemVersion = builder.systemVersion;
        this.sessionId = builder.sessionId;
        this.deviceId = builder.deviceId;
        this.clientTime = builder.clientTime;
    }

    public static final class Builder {

        /**
         * These default to empty strings, and the setters below ignore null or empty input, so
         * these three fields are never null when posted.
         */
        private String sessionId = "";
        private String deviceId = "";
        private String clientTime = "";

        private final String appKey;
        private final String appVersion;
        private final String systemVersion;

        public Builder(String appKey, String appVersion, String systemVersion) {
            this.appKey = appKey;
            this.appVersion = appVersion;
            this.systemVersion = systemVersion;
        }

        public Builder clientTime(String clientTime) {
            if (!TextUtils.isEmpty(clientTime)) {
                this.clientTime = clientTime;
            }
            return this;
        }

        public Builder deviceId(String deviceId) {
            if (!TextUtils.isEmpty(deviceId)) {
                this.deviceId = deviceId;
            }
            return this;
        }

        public Builder sessionId(String sessionId) {
            if (!TextUtils.isEmpty(sessionId)) {
                this.sessionId = sessionId;
            }
            return this;
        }
    }

    /**
     * Returns false only for a null listener; otherwise the call is queued and true is returned
     * before any response arrives.
     */
    public boolean postGetRequest(final KVCGetListener listener) {

        if (listener == null) {
            return false;
        }
        FormBody formBody = new FormBody.Builder()
                .add("appKey", appKey)
                .add("appVersion", appVersion)
                .add("systemVersion", systemVersion)
                .add("sessionId", sessionId)
                .add("deviceId", deviceId)
                .add("clientTime", clientTime)
                .build();
        Request request = new Request.Builder()
                .url(Sprite.getInstance().getKvcGetUrl())
                .post(formBody)
                .build();

        Sprite.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.isSuccess(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response == null || response.body() == null || !response.isSuccessful()) {
                    listener.isSuccess(false);
                    if (response != null && response.body() != null) {
                        response.body().close();
                    }
                    return;
                }

                try {
                KVCGetData data = KVCGetData.parseFromJson(response.body().string());

                // A null parse, a result code other than 100 or a missing list all count as
                // failure and leave CustomDataManager untouched.
                if (data == null || data.getResultCode() != 100 || data.getDataList() == null) {
                    listener.isSuccess(false);
                    response.body().close();
                    return;
                }

                List<String> stringList = data.getDataList();
                // Cleared only after the response is known to be good, so the old descriptions are
                // dropped and replaced; an empty list leaves the manager empty but still reports
                // success.
                CustomDataManager.INSTANCE.clearManager();
                for (String encryptedContent : stringList) {
                    // Entries may arrive wrapped in double quotes, so "xyz" becomes xyz; an entry
                    // that is empty after stripping is skipped.
                    String base64Content = encryptedContent.replace("\"", "");
                    if (TextUtils.isEmpty(base64Content)) {
                        continue;
                    }

                    byte[] encryptedData;
                    // A malformed Base64 entry is skipped rather than failing the whole list.
                    try {
                        encryptedData = SecurityUtil.base64Decode(base64Content);
                    } catch (Exception e) {
                        continue;
                    }

                    String plainJson = SecurityUtil.des3Decrypt(encryptedData, "REPLACE_WITH_DES3_KEY", "UTF-8");
                    Logger.debug("kvc", "KVC get plainJson=%s", plainJson);

                    // An entry that decrypts to nothing is skipped. Any exception thrown while
                    // handling entries is caught below and fails the whole fetch, possibly after
                    // the manager has been partly refilled.
                    if (!TextUtils.isEmpty(plainJson)) {
                        DataDescription dataDescription = DataDescription.parseFromJson(plainJson);
                        CustomDataManager.INSTANCE.addDataDescription(dataDescription);
                    }
                }

                listener.isSuccess(true);
                response.body().close();
                } catch (Exception e) {
                    listener.isSuccess(false);
                    response.body().close();
                }
            }
        });

        return true;
    }

    public static void requestKVCAsync() {

        if (requesting) {
            return;
        }

        // Version code and SDK level are sent as decimal strings, and clientTime as milliseconds
        // since the epoch.
        int versionCode = AndroidVersionHelper.getVersionCode(Sprite.getInstance().getApplicationContext());
        KVCGetRequest.Builder builder = new KVCGetRequest.Builder(
                Sprite.getInstance().getAppKey(),
                Integer.toString(versionCode),
                Integer.toString(Build.VERSION.SDK_INT));
        builder.sessionId(Sprite.getInstance().getSessionId());
        builder.deviceId(Sprite.getInstance().getDeviceId());
        builder.clientTime(String.valueOf(System.currentTimeMillis()));

        KVCGetRequest request = new KVCGetRequest(builder);
        // Set before posting. postGetRequest always gets a non-null listener here, so it always
        // queues, and the listener clears the flag on success, failure or error.
        requesting = true;
        request.postGetRequest(new KVCGetListener() {

            @Override
            public void isSuccess(boolean success) {
                requesting = false;
            }
        });

    }
}
