/*
 * Short-lived activity that starts the push manager and tracking, makes the status and navigation
 * bars transparent with light icons, then routes the intent. A notification click goes to
 * PushMessageUtils; otherwise a "message" JSON is forwarded to the target intent service. The
 * finally block closes the activity in every case, whether routing succeeds or throws.
 */
package com.transsion.pushui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.transsion.push.PushManager;
import com.transsion.push.bean.PushMessage;
import com.transsion.push.tracker.Tracker;
import com.transsion.push.utils.PushLogUtils;
import com.transsion.push.utils.PushMessageUtils;
import com.transsion.push.utils.ServiceUtils;
import com.transsion.push.utils.StatusBarUtils;

import app.context.AppContextHolder;
import com.fentedex.common.utils.GsonHolder;

public class TransparentActivity extends Activity {
    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            PushLogUtils.LOG.info("Transparent pages onCreate");
            PushManager.getInstance().init(getApplicationContext());
            Tracker.getInstance().init();

            StatusBarUtils.setStatusBarColor(this, android.R.color.transparent);
            StatusBarUtils.setStatusBarLightMode(getWindow(), true);
            StatusBarUtils.setNavigationBarColor(this, android.R.color.transparent);
            StatusBarUtils.setNavigationBarLightMode(this, true);

            if (getIntent().getBooleanExtra("extra_noti_click", false)) {
                PushMessageUtils.handleNotificationClick(getApplicationContext(), getIntent());
            } else {
                // A missing or empty message forwards nothing.
                String message = getIntent().getStringExtra("message");
                if (!TextUtils.isEmpty(message)) {
                    // Parsing into PushMessage and writing it back out forwards only the fields
                    // PushMessage maps, in Gson's own format; malformed JSON throws and ends in
                    // the catch below.
                    PushMessage bean = GsonHolder.GSON.fromJson(message, PushMessage.class);
                    Bundle extra = new Bundle();
                    extra.putString("message", GsonHolder.GSON.toJson(bean));
                    extra.putString("service_type", "message");
                    ServiceUtils.startTargetIntentService(AppContextHolder.getContext(), extra);
                }
            }
        } catch (Exception e) {
            PushLogUtils.LOG.error("Transparent page exception，e:" + e.getMessage());
        } finally {
            finish();
        }
    }
}
