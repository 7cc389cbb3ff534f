/*
 * Fetches a JS config body on a background thread and caches it in the app files directory under
 * the given digest name. It then hands the config back to JsPluginLifecycle. The request runs
 * synchronously with OkHttp. On a successful response each line is written to the file and
 * appended to the body, and then applyConfig records the digest and posts the update. The shared
 * configLoading flag is cleared on success, on a non-successful response and on IOException, which
 * lets handleConfig start another download.
 */
package com.fentedex.news.web.jsplugin;

import android.content.Context;

import com.fentedex.common.BaseApp;
import com.fentedex.common.network.HttpClientProvider;
import com.fentedex.news.App;
import com.fentedex.news.data.JsConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

class ConfigDownloadThread extends Thread {

    final JsPluginLifecycle this$0;

    final String sMd5;

    final JsConfig sConfig;

    public ConfigDownloadThread(JsPluginLifecycle lifecycle, JsConfig jsConfig, String md5) {
        this.this$0 = lifecycle;
        this.sConfig = jsConfig;
        this.sMd5 = md5;
    }

    @Override
    public void run() {
        super.run();
        OkHttpClient client = HttpClientProvider.getClient();
        Request request = new Request.Builder().url(sConfig.getUrl()).build();
        Call call = client.newCall(request);
        try {
            Response response = call.execute();
            if (response != null && response.isSuccessful() && response.body() != null) {
                StringBuilder content = new StringBuilder();
                InputStream inputStream = response.body().byteStream();
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader buff = new BufferedReader(inputStreamReader);
                int mode = App.DEFAULT_VALUE;
                Context mContext = BaseApp.getAppContext();
                File f = new File(mContext.getFilesDir(), sMd5);
                FileOutputStream fileOutputStream = new FileOutputStream(f);
                String line;
                // readLine strips line terminators, so both the cached file and the body hold the
                // lines joined with no separators. The bytes are written in the platform default
                // charset.
                while ((line = buff.readLine()) != null) {
                    fileOutputStream.write(line.getBytes());
                    content.append(line);
                }
                // The body must be set before applyConfig is called, because applyConfig ignores a
                // config whose body is null.
                sConfig.setBody(content.toString());
                this.this$0.applyConfig(this.sConfig,sMd5);
                fileOutputStream.flush();
                fileOutputStream.close();
            }
            // Clearing the flag allows the next handleConfig call to start a download again.
            this.this$0.configLoading = false;
            response.body().close();
        } catch (IOException ex) {
            ex.printStackTrace();
            this.this$0.configLoading = false;
        }
    }
}
