/*
 * Loads the bundled "mediation.json" asset as the default cloud-control config, parses it into a
 * CloudControlConfig and stores it in CloudControlConfigStore. It then posts SyncConfigRunnable to
 * the main looper with a 2000 ms delay, so the follow-up sync starts only after the local default
 * has been set. Any failure is logged, and the asset stream is closed afterwards.
 */
package com.tornetra.mediation.config;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.context.AppContextHolder;
import com.fentedex.news.JsonUtil;
import com.cloud.hisavana.sdk.common.util.Logger2;
import com.tornetra.mediation.bean.CloudControlConfig;
import util.IoUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

class CloudControlConfigSync$2 implements Runnable {
    public void run() {
        //加载app本地默认云控配置
        StringBuilder jsonBuffer = new StringBuilder();
        InputStream is = null;
        try {
            is = AppContextHolder.getContext().getAssets().open("mediation.json");
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line;
            // readLine drops line terminators, so the lines are joined with no separator between
            // them.
            while ((line = br.readLine()) != null) {
                jsonBuffer.append(line);
            }
            String jsonStr = jsonBuffer.toString();

            Logger2.getInstance()
                    .log(3, "sdk_init", "CloudControlConfigSync --> local default config from assets, json string == " + jsonStr);
            // An empty asset leaves the stored config unchanged, but the delayed sync is still
            // scheduled.
            if (!TextUtils.isEmpty(jsonStr)) {
                CloudControlConfigStore.setConfig(JsonUtil.fromJson(jsonStr, CloudControlConfig.class));
            }

            com.google.android.gms.iid.b_2.g().h(1, "last_mode");
            // sync config 2s after the local default is loaded
            new Handler(Looper.getMainLooper()).postDelayed(new CloudControlConfigSync.SyncConfigRunnable(), 2000L);
        } catch (Throwable t) {
            // A missing asset or a parse error lands here before the post, so no delayed sync is
            // scheduled.
            Logger2.getInstance()
                    .error("sdk_init", "CloudControlConfigSync --> 从assets加载默认云控配置失败，" + Log.getStackTraceString(t));
        } finally {
            // Runs whether or not reading succeeded; is is still null if open threw.
            IoUtils.close(is);
        }
    }

    public CloudControlConfigSync$2() {}
}
