/*
 * Posts a mapping for one view to the server: the view's id, page name, path and display name,
 * plus optional filter, key, content and ignore-text settings, are sent as form fields. The
 * Builder takes the required values in its constructor and gives defaults to the optional ones.
 * The request copies them all, and postConfigRequest queues the call and tells the listener
 * whether the server answered with result code 100.
 */
package com.netease.caipiao.dcsdk.request;

import com.netease.caipiao.dcsdk.Sprite;
import com.netease.caipiao.dcsdk.request.type.ViewNameConfigData;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class ViewNameConfigRequest {

    public interface ViewNameConfigListener extends AbsRequestListener {
    }

    public static class Builder {

        /**
         * A public value callers can pass to ignoreTextChange; when nothing is set,
         * IGNORE_TEXT_DEFAULT of 1 is sent.
         */
        public static final int NOT_IGNORE_TEXT = 0;
        private static final int IGNORE_TEXT_DEFAULT = 1;
        private static final String FILTER_NAME_DEFAULT = "";
        private static final String FILTER_INFO_DEFAULT = "";
        private static final String KEY_DEFAULT = "";
        private static final String CONTENT_DEFAULT = "";

        private final String appkey;
        private final String appVersion;
        private final String viewId;
        private final String pageName;
        private final String path;
        private final String displayName;
        /**
         * Optional fields default to empty strings or 1; their setters store any value as given,
         * including null, without checks.
         */
        private String filterName = FILTER_NAME_DEFAULT;
        private int ignoreTextChange = IGNORE_TEXT_DEFAULT;
        private String filterInfo = FILTER_INFO_DEFAULT;
        private String key = KEY_DEFAULT;
        private String content = CONTENT_DEFAULT;

        public Builder(String appkey, String appVersion, String viewId, String pageName, String path, String displayName) {
            this.appkey = appkey;
            this.appVersion = appVersion;
            this.viewId = viewId;
            this.pageName = pageName;
            this.path = path;
            this.displayName = displayName;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder filterInfo(String filterInfo) {
            this.filterInfo = filterInfo;
            return this;
        }

        public Builder filterName(String filterName) {
            this.filterName = filterName;
            return this;
        }

        /**
         * Sent as its decimal text, so 0 becomes "0" in the form.
         */
        public Builder ignoreTextChange(int ignoreTextChange) {
            this.ignoreTextChange = ignoreTextChange;
            return this;
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        @Override
        public String toString() {
            return "displayName='" + displayName + '\'' +
                    "\npageName='" + pageName + '\'' +
                    "\npath='" + path + '\'' +
                    "\nviewId='" + viewId + '\'' +
                    "\nfilterName='" + filterName + '\'' +
                    "\nignoreTextChange=" + ignoreTextChange +
                    "'\nfilterInfo='" + filterInfo + '\'' +
                    "\nkey='" + key + '\'' +
                    "\ncontent='" + content + '\'' +
                    "\nappkey='" + appkey + '\'' +
                    "\nappVersion='" + appVersion + '\'' +
                    '\n';
        }

    }

    private final String appKey;
    private final String appVersion;
    private final String viewId;
    private final String pageName;
    private final String path;
    private final String displayName;
    private final String filterName;
    private final int ignoreTextChange;
    private final String filterInfo;
    private final String key;
    private final String content;

    /**
     * Throws, so an instance can only be built from a Builder.
     */
    private ViewNameConfigRequest() {
        throw new RuntimeException("can not construct ViewNameConfigRequest with no param");
    }


    /**
     * Returns false only for a null listener; otherwise it queues the call and returns true at
     * once, with the result arriving later on an OkHttp callback thread.
     */
    public boolean postConfigRequest(final ViewNameConfigListener listener) {
        if (listener == null) {
            return false;
        }
        FormBody formBody = new FormBody.Builder()
                .add("appKey", appKey)
                .add("appVersion", appVersion)
                .add("viewId", viewId)
                .add("pageName", pageName)
                .add("path", path)
                .add("displayName", displayName)
                .add("filterName", filterName)
                .add("filterInfo", filterInfo)
                .add("ignoreTextChange", Integer.toString(ignoreTextChange))
                .add("key", key)
                .add("content", content)
                .build();
        // Unlike the other requests, the target address is fixed here rather than taken from
        // Sprite.
        Request request = new Request.Builder()
                .url("http://api.example/open/button/mapping/add")
                .post(formBody)
                .build();
        // enqueue runs the call on OkHttp's own thread, so this method never blocks on the
        // network.
        Sprite.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.isSuccess(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // When the call completes with an error status or no body, the listener hears
                // false and any body is closed to release the connection.
                if (response == null || response.body() == null || !response.isSuccessful()) {
                    listener.isSuccess(false);
                    if (response != null && response.body() != null) {
                        response.body().close();
                    }
                    return;
                }
                ViewNameConfigData data = ViewNameConfigData.parseFromJson(response.body().string());
                // Result code 100 is the only success; in both branches the body is closed before
                // the listener runs.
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

    /**
     * Copies every field from the Builder, so later calls to the Builder's setters do not affect
     * this request.
     */
    public ViewNameConfigRequest(Builder builder) {
        this.appKey = builder.appkey;
        this.appVersion = builder.appVersion;
        this.viewId = builder.viewId;
        this.pageName = builder.pageName;
        this.path = builder.path;
        this.displayName = builder.displayName;
        this.filterName = builder.filterName;
        this.ignoreTextChange = builder.ignoreTextChange;
        this.filterInfo = builder.filterInfo;
        this.key = builder.key;
        this.content = builder.content;
    }
}
