/*
 * Issues an asynchronous GET for a URL requested through the JS bridge and routes the outcome back
 * to the main thread. run only enqueues the call, so the thread finishes at once and OkHttp
 * invokes the callback on its own worker thread.
 */
package com.fentedex.news.web.jsplugin;

import androidx.annotation.NonNull;

import com.fentedex.common.network.HttpClientProvider;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.adapter.holder.BackgroundTask;
import com.netease.plugin.webcontainer.jsbridge.LDJSCallbackContext;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

class FetchUrlThread extends Thread {
    final NativeBridgePlugin outer;

    final LDJSCallbackContext callbackContext;

    final String urlStr;

    @Override
    public void run() {
        super.run();
        Request request = new Request.Builder().url(urlStr).build();
        HttpClientProvider.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public final void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Both failures and responses are posted to the main thread together with the
                // callback context, so the bridge callback is answered from there. The response is
                // passed on without being read.
                ThreadUtils.postToMain(new androidx.core.widget.PostedTaskRunnable(callbackContext, 8));
            }

            @Override
            public final void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                ThreadUtils.postToMain(new BackgroundTask(3, response, callbackContext));
            }
        });

    }

    public FetchUrlThread(NativeBridgePlugin nativeBridgePlugin, String url, LDJSCallbackContext context) {
        this.outer = nativeBridgePlugin;
        this.urlStr = url;
        this.callbackContext = context;
    }
}
