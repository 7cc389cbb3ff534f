/*
 * Sends one configuration entry to the server. The content string is 3DES-encrypted,
 * Base64-encoded and posted as a form together with the app key and versions. The boolean return
 * only says whether the call was queued; success or failure arrives later through isSuccess on an
 * OkHttp callback thread. An instance can only be built through its Builder, which fixes all four
 * fields.
 */
package com.netease.caipiao.dcsdk.request;

import android.text.TextUtils;

import com.netease.caipiao.dcsdk.Sprite;
import com.netease.caipiao.dcsdk.request.type.KVCConfigData;
import com.netease.caipiao.dcsdk.utils.SecurityUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class KVCConfigRequest {
    private final String appKey;
    private final String appVersion;
    private final String systemVersion;
    private final String content;

    /**
     * Throws, so an instance can only come from a Builder.
     */
    private KVCConfigRequest() {
        throw new RuntimeException("can not construct KVCConfigRequest with no param");
    }

    /**
     * Returns false without any network call when the listener is null, content is null or empty,
     * or encryption or encoding yields nothing.
     */
    public boolean postConfigRequest(final KVCConfigListener listener) {
        if (listener == null) {
            return false;
        }
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        // These bytes are the 3DES-encrypted content; their Base64 text below is what gets posted
        // as the content field.
        byte[] decryptedBlock = SecurityUtil.des3Encrypt(content, "REPLACE_WITH_DES3_KEY", "UTF-8");
        if (decryptedBlock == null || decryptedBlock.length <= 0) {
            return false;
        }
        String decryptedContent = SecurityUtil.base64Encode(decryptedBlock);
        if (TextUtils.isEmpty(decryptedContent)) {
            return false;
        }
        FormBody formBody = new FormBody.Builder()
                .add("appKey", appKey)
                .add("appVersion", appVersion)
                .add("systemVersion", systemVersion)
                .add("content", decryptedContent)
                .build();
        Request request = new Request.Builder()
                .url(Sprite.getInstance().getSchemeAndDomainName() + "/2/view/route/add")
                .post(formBody)
                .build();

        Sprite.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.isSuccess(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Every failing path closes the body when there is one, so the connection is
                // released, and then reports false.
                if (response == null || response.body() == null || !response.isSuccessful()) {
                    listener.isSuccess(false);
                    if (response != null && response.body() != null) {
                        response.body().close();
                    }
                    return;
                }
                KVCConfigData data = KVCConfigData.parseFromJson(response.body().string());
                // Only a result code of 100 counts as success; a null parse or any other code
                // reports false.
                if (data != null && data.getResultCode() == 100) {
                    response.body().close();
                    listener.isSuccess(true);
                } else {
                    response.body().close();
                    listener.isSuccess(false);
                }
            }
        });
        return true;
    }

    public interface KVCConfigListener extends AbsRequestListener {
    }

    public KVCConfigRequest(Builder builder) {
        this.appKey = builder.appKey;
        this.appVersion = builder.appVersion;
        this.systemVersion = builder.systemVersion;
        this.content = builder.content;
    }

    public static final class Builder {
        /**
         * A value callers can pass as systemVersion; nothing in this class reads it.
         */
        public static final String SYS_VERSION_ALL = "ALL";

        private final String appKey;
        private final String appVersion;
        private final String systemVersion;
        private final String content;

        public Builder(String appKey, String appVersion, String systemVersion, String content) {
            this.appKey = appKey;
            this.appVersion = appVersion;
            this.systemVersion = systemVersion;
            this.content = content;
        }

        @Override
        public String toString() {
            return "appKey='" + appKey + '\'' +
                    "\nappVersion='" + appVersion + '\'' +
                    "\nsystemVersion='" + systemVersion + '\'' +
                    "\ncontent='" + content + '\'' +
                    '\n';
        }

    }
}
