/*
 * Full-screen prompt that runs in one of two modes, chosen by the is_check_push extra (default
 * true): a notification prompt or a background-start permission prompt. onCreate fills the title,
 * message and icon for the mode, reports an exposure and increments a display counter. onClick
 * then handles the buttons for that mode: it reports clicks, updates PushSettings or the badge
 * preferences, and usually finishes. A result with request code 999 reports whether system
 * notifications are now enabled, and any activity result closes the prompt.
 */
package com.fentedex.news.fcm;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.os.ReportHelpers;

import app.ads.util.PushSettings;
import app.util.PrefsHolder;

import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ManufacturerUtil;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.base.NewsBaseActivity;
import com.galviza.news.more.ke.R;

public class PushTurnOnHintActivity extends NewsBaseActivity implements View.OnClickListener {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Set once in onCreate from the intent; onClick branches on it, so one instance never mixes
     * the two modes.
     */
    public boolean isCheckPush;


    @Override
    public void finish() {
        super.finish();
        // Zero animation ids suppress the exit transition, so the prompt closes without animating.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 999 is reported; the referrer records whether notifications are
        // enabled at the moment of return.
        if (requestCode == 999) {
            String referrer = NotificationUtils.areNotificationsEnabled(this) ? "on" : "off";
            ReportUtils.submitReport(new Report.Builder()
                    .setAction("push_setting_back")
                    .setReferrer(referrer)
                    .build());
        }
        // Finishes for any request code or result code, so returning from any launched screen
        // closes the prompt.
        finish();
    }

    @Override
    public void onClick(View view) {
        if (isCheckPush) {
            switch (view.getId()) {
                case R.id.tv_turn_on:
                    // The click is reported before any setting changes.
                    ReportUtils.reportSimpleExposure(null, null, "button_click",
                            "refer_push_turn_on");

                    if (!NotificationUtils.areNotificationsEnabled(this)) {//没有开通知权限
                        // The prompt is not finished here, and the local switch is set on before
                        // the user acts in system settings.
                        NotificationUtils.openNotificationSettings(null, this);
                        PushSettings.setNotificationOn(true);
                    } else {//有开启通知权限
                        //本地设置是关闭状态
                        if (!PushSettings.isNotificationOn()) {
                            // With permission granted and the local switch off, turning the switch
                            // on is enough; if both are already on, the click changes nothing and
                            // the prompt stays open.
                            PushSettings.setNotificationOn(true);
                            finish();
                        }
                    }
                    break;
                case R.id.tv_not_now:
                    finish();
                    break;
                case R.id.close:
                    if (isCheckPush) {
                        // Only check-push mode reports the close button.
                        ReportHelpers.submit(new Report.Builder().setAction("button_click").setReferrer("refer_push_close"));
                    }
                    finish();
                    break;
                case R.id.tv_not_show_again:
                    // Stored in the badge preferences; apply() writes asynchronously.
                    PreferenceUtils.getBadgePrefs().edit().putBoolean("open_push_not_show", true).apply();
                    ReportUtils.reportSimpleExposure(null, null, "button_click",
                            "refer_push_not_show_again");
                    finish();
                    break;
                default:
                    break;
            }
        } else {

            // Background-start mode; the close view has a listener but reaches the default case,
            // so it does nothing here.
            switch (view.getId()) {
                case R.id.tv_turn_on:
                    // Only Xiaomi devices get a settings screen; other devices just report the
                    // click and finish.
                    if (ManufacturerUtil.isXiaomi()) {
                        try {
                            // Two MIUI permission editor activities are tried in turn, then the
                            // standard application details screen; each failure falls through to
                            // the next, and a failure of the last is ignored.
                            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                            localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                            localIntent.putExtra("extra_pkgname", getPackageName());
                            startActivity(localIntent);
                        } catch (Exception e) {
                            try {
                                Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                                localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                                localIntent.putExtra("extra_pkgname", getPackageName());
                                startActivity(localIntent);
                            } catch (Exception ex) {
                                try { // 否则跳转到应用详情
                                    Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivity(localIntent);
                                } catch (Exception ignored) {
                                    // ignored
                                }
                            }
                        }
                    }
                    ReportUtils.reportSimpleExposure(null, null, "button_click",
                            "refer_bg_start_turn_on");
                    // Finishes right after launching, without waiting for a result.
                    finish();
                    break;
                case R.id.tv_not_now:
                    finish();
                    break;
                case R.id.tv_not_show_again:
                    // This flag is separate from check-push mode's open_push_not_show, so each
                    // prompt is suppressed independently.
                    PreferenceUtils.getBadgePrefs().edit().putBoolean("open_bg_start_not_show", true).apply();
                    ReportUtils.reportSimpleExposure(null, null, "button_click",
                            "refer_bg_start_not_show_again");
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            // Orientation request failures are ignored so the prompt still shows.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception ignore) {
        }
        setContentView(R.layout.activity_push_turn_on_hint);
        findViewById(R.id.tv_turn_on).setOnClickListener(this);
        findViewById(R.id.tv_not_now).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.tv_not_show_again).setOnClickListener(this);
        ImageView ivBell = findViewById(R.id.iv_bell);
        TextView title = findViewById(R.id.tv_top);
        TextView message = findViewById(R.id.tv_top2);
        // A missing extra means check-push mode.
        isCheckPush = getIntent().getBooleanExtra("is_check_push", true);
        if (isCheckPush) {
            title.setText(R.string.noti_from_more_news);
            message.setText(R.string.includes_notifications_about_n_headlins_and_videos);
            message.setGravity(Gravity.CENTER);
            ivBell.setImageResource(R.drawable.message);

        } else {
            title.setText(R.string.turn_on_permission);
            // The two placeholders of the format string are filled with the literals "1." and
            // "2.".
            message.setText(getString(R.string.pop_up_window_hint, "1.", "2."));
            message.setGravity(Gravity.START);
            ivBell.setImageResource(R.drawable.turn_on_permission);
        }

        // The exposure referrer names the mode being shown.
        ReportUtils.reportSimpleExposure(null, null, "01",
                isCheckPush ? "refer_push_close_default" : "refer_check_bg_start");

        //记录次数
        SharedPreferences shared = PrefsHolder.sharedPreferences;
        // Read-increment-write on the shared counter: a stored 2 becomes 3, and a missing key
        // starts from 0, giving 1.
        shared.edit().putInt("sp_key_notify_alert_cnt", shared.getInt("sp_key_notify_alert_cnt", 0) + 1).apply();
    }
}
