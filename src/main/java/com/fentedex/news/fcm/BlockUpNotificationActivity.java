/*
 * Shows a pushed notification as a pop-up window. The intent extra "extra_mini_popup" picks a
 * short or a full layout, and the text is bound from the parcelled NotificationInfo. onCreate
 * binds the first notification. onNewIntent either rebinds in place or restarts the activity when
 * the requested style differs. onResume may schedule a delayed task from a configured number of
 * seconds, and onDestroy cancels it. Each click target submits a report built by
 * createReportBuilder and then closes the window: it may open the item in MainActivity, open the
 * feed through SplashActivity, just close, or hand the item to NotifyDataManager.
 */
package com.fentedex.news.fcm;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.EmailUtils;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.BackgroundTask;
import com.fentedex.news.JsonUtil;
import com.fentedex.news.activity.MainActivity;
import com.fentedex.news.activity.SplashActivity;
import com.fentedex.news.base.NewsBaseActivity;
import com.netease.caipiao.dcsdk.DcsdkConfig;
import com.transsion.push.PushManager;
import com.galviza.news.more.ke.R;
import badge.BadgeUtils;
import app.country.CountryManager;
import registry.ComponentRegistry;
import pagestack.PageStack;
import config.ConfigManager;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class BlockUpNotificationActivity extends NewsBaseActivity implements View.OnClickListener {
    /**
     * Set to true in onResume and onNewIntent and to false in onDestroy; being static, it is one
     * flag shared by every instance of this pop-up.
     */
    public static boolean isShowing;
    public TextView titleView;
    public TextView contentView;
    public ImageView picView;
    public TextView justNowView;
    public TextView durationView;
    public ImageView playIconView;
    /**
     * Holds the item on screen; onClick reads it, and onNewIntent replaces it only when the new
     * intent carries one.
     */
    public NotificationInfo notificationInfo;
    /**
     * Bound to the looper of the thread that constructs the activity; onDestroy clears all its
     * callbacks so a delayed task cannot run after the window is gone.
     */
    public final Handler handler = new Handler(Looper.myLooper());
    // 短的弹窗样式
    public boolean miniPopup;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure to lock orientation is swallowed so the pop-up still opens.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Defaults to true, so an intent without the extra gets the short layout.
        miniPopup = getIntent().getBooleanExtra("extra_mini_popup", true);
        // Both layouts must contain every id looked up below except root_popup and
        // container_popup, which are only looked up for the short style.
        setContentView(miniPopup ? R.layout.activity_mini_block_up_notification : R.layout.activity_block_up_notification);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        picView = findViewById(R.id.iv_pic);
        contentView.setOnClickListener(this);
        picView.setOnClickListener(this);
        durationView = findViewById(R.id.tv_duration);
        playIconView = findViewById(R.id.iv_play_icon);
        justNowView = findViewById(R.id.tv_just_now);
        findViewById(R.id.tv_close).setOnClickListener(this);
        findViewById(R.id.tv_other_news).setOnClickListener(this);
        findViewById(R.id.tv_read).setOnClickListener(this);
        if (miniPopup) {
            findViewById(R.id.root_popup).setOnClickListener(this);
            findViewById(R.id.container_popup).setOnClickListener(this);
        }

        notificationInfo = getIntent().getParcelableExtra("notification_info");
        // Zero is the default; only a positive id overwrites the id already in the parcel.
        long transsonMsgId = getIntent().getLongExtra("transsionMsgId", 0L);
        if (notificationInfo != null) {
            if (transsonMsgId > 0) {
                notificationInfo.transsionMsgId = transsonMsgId;
            }
            bindNotification(notificationInfo);
            // 设置Notification已展示的标志
            PreferenceUtils.getNotificationPrefs().edit().putBoolean("sp_key_notification_showed", true).apply();
        } else {
            // Without a notification there is nothing to show, so the window closes at once.
            finish();
        }
    }

    /**
     * Called both on creation and on each new intent, so every view state, including visibility,
     * is set again here rather than relying on earlier values.
     */
    public final void bindNotification(final NotificationInfo info) {
        NotifyDataManager dataManager = NotifyDataManager.getInstance();
        // Stops the pending pop-up check only when it belongs to this same url.
        if (dataManager.isPopCheckTaskRunnning(info.url)) {
            dataManager.stopPopCheckTask();
        }
        titleView.setText(info.title);
        // The time is the moment of display, not the push time, formatted as hours and minutes
        // followed by two spaces in the country's language.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm  ", new Locale(CountryManager.getLanguage2()));
        String dateString = dateFormat.format(new Date());
        justNowView.setText(dateString);
        if (miniPopup) {
            String title = info.title;
            String content = info.content;
            // timeEnd covers the time and its two trailing spaces.
            int timeEnd = dateString.length();
            String space = " ";
            String split = ": ";
            // An empty title also drops the ": " separator, so the content follows the time
            // directly.
            if (TextUtils.isEmpty(title)) {
                title = "";
                split = "";
            }
            if (content == null) {
                content = "";
            }
            // Example: dateString "09:05  " (7 chars) and title "Rain" give "09:05    Rain: " of
            // length 15, so 0..7 is greyed, 7..15 (spaces, title, separator) is bold and the
            // content after 15 is plain.
            String preStr = dateString + space + space + title + split;
            int titleEnd = preStr.length();
            SpannableString spannableString = new SpannableString(preStr + content);
            // ARGB with alpha 0x80 on black, i.e. half-transparent black.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0x80000000);
            spannableString.setSpan(foregroundColorSpan, 0, timeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan span = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(span, timeEnd, titleEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setText(spannableString);
        } else {
            contentView.setText(info.content);
        }
        // With no image the picture, duration and play icon are all hidden; with an image only the
        // listening and video types show the duration and icon.
        if (TextUtils.isEmpty(info.imageUrl)) {
            picView.setVisibility(View.GONE);
            durationView.setVisibility(View.GONE);
            playIconView.setVisibility(View.GONE);
        } else {
            // Falls back to block_default_icon when the image fails to load.
            ImageLoader.loadImageWithError(this, info.imageUrl, picView, R.drawable.block_default_icon);
            picView.setVisibility(View.VISIBLE);
            if (TextUtils.equals(info.type, "listening")) {
                // 声音
                playIconView.setImageResource(R.drawable.icons_listen_btn);
                durationView.setText(info.duration);
                durationView.setVisibility(View.VISIBLE);
                playIconView.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(info.type, "video")
                    || TextUtils.equals(info.type, "lannetro")
                    || TextUtils.equals(info.type, "youtube")) {
                playIconView.setImageResource(R.drawable.icons_video);
                durationView.setText(info.duration);
                durationView.setVisibility(View.VISIBLE);
                playIconView.setVisibility(View.VISIBLE);
            } else {
                // Any other type with an image shows the picture alone.
                durationView.setVisibility(View.GONE);
                playIconView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isShowing = true;
        if (miniPopup != intent.getBooleanExtra("extra_mini_popup", true)) {
            finish();
            startActivity(intent);
            return;
        }
        setIntent(intent);
        NotificationInfo notificationInfo = getIntent().getParcelableExtra("notification_info");
        // An intent without a notification leaves the current content on screen.
        if (notificationInfo == null) {
            return;
        }
        this.notificationInfo = notificationInfo;
        long transsonMsgId = getIntent().getLongExtra("transsionMsgId", 0L);
        if (notificationInfo != null) {
            if (transsonMsgId > 0) {
                notificationInfo.transsionMsgId = transsonMsgId;
            }
            bindNotification(notificationInfo);
        }
    }

    @Override
    public final void onResume() {
        // If super.onResume throws, the mCalled flag is set through reflection so the framework's
        // check that super was called does not raise a second error; the original exception is
        // only printed.
        try {
            super.onResume();
        } catch (Exception e) {
            // super.onResume 抛出异常时手动标记 mCalled
            try {
                Field mCalled = Activity.class.getDeclaredField("mCalled");
                mCalled.setAccessible(true);
                mCalled.setBoolean(this, true);
            } catch (IllegalAccessException e_) {
                e_.printStackTrace();
            } catch (NoSuchFieldException e_) {
                e_.printStackTrace();
            }
            e.printStackTrace();
        }
        isShowing = true;

        // 启用定时器，进行自动dismiss
        long delay = ConfigManager.getInstance().getLong("popup_dismiss_delay");
        // The config value is in seconds, e.g. 8 becomes 8000 ms; zero or negative posts nothing.
        // A task is posted on every resume, and all of them are removed in onDestroy.
        if (delay > 0) {
            handler.postDelayed(new BackgroundTask(this, 4), delay * 1000);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        isShowing = false;
        // The event is logged only while the registry flag is unset; setting it first means later
        // destroys skip the event for as long as the flag stays set.
        if (!ComponentRegistry.getInstance().isPopupClosed()) {
            ComponentRegistry.getInstance().setPopupClosed(true);
            ReportUtils.logEvent("block destory");
        }
        // Drops any pending delayed task so it cannot act on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        Report.Builder builder;
        // The picture, content, read button and short-style container share one open path; the
        // other three ids each have their own case.
        switch (v.getId()) {
            case R.id.iv_pic:
            case R.id.tv_content:
            case R.id.tv_read:
            case R.id.container_popup:
                // Without a url, the open targets do nothing and the pop-up stays open.
                if (TextUtils.isEmpty(notificationInfo.url)) {
                    return;
                }
                // The id is taken from the url before the push marker is appended, and is used
                // below to mark the item read.
                Map<String, String> params = EmailUtils.getQueryParameters(Uri.parse(notificationInfo.url));
                String idStr = params.get("id");

                Intent intent = new Intent(this, MainActivity.class);
                String sourceFrom = "pop_up";
                DcsdkConfig.sourceFrom = sourceFrom;
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //埋点标识push
                if (notificationInfo.url != null && !notificationInfo.url.contains("isPush=")) {
                    if (notificationInfo.url.contains("?")) {
                        notificationInfo.url = notificationInfo.url + "&isPush=true";
                    } else {
                        notificationInfo.url = notificationInfo.url + "?isPush=true";
                    }
                }
                intent.setData(Uri.parse(notificationInfo.url));

                startActivity(intent);
                PageStack.getInstance().setCurrentPage("BlockUpNotificationActivity");
                // Opening an item resets the push badge count to zero and refreshes the badge.
                PreferenceUtils.getBadgePrefs().edit().putInt("badge_count_of_push", 0).apply();
                BadgeUtils.refresh(this);
                NotificationUtils.markNotificationAsRead(idStr);
                builder = createReportBuilder();
                // The read button reports "pop_up1"; the other open targets report "pop_up".
                builder.source = v.getId() == R.id.tv_read ? "pop_up1" : sourceFrom;
                builder.url = notificationInfo.url;
                builder.contentType = notificationInfo.type;
                builder.event = "action_push_click";
                builder.referrer = "referrer_push";
                builder.device = Build.BRAND + "_" + Build.VERSION.SDK_INT;
                builder.subType = JsonUtil.getSubTypeSuffix(notificationInfo);
                androidx.core.os.ReportHelpers.submit(builder);
                // Click tracking with the push library happens only for a positive message id.
                if (notificationInfo.transsionMsgId > 0) {
                    PushManager.getInstance().trackClick(notificationInfo.transsionMsgId);
                }
                finish();
                break;
            case R.id.tv_other_news:
                // Opens the feed at navigation item 1 and channel "for_you"; unlike the open path,
                // it neither marks anything read nor resets the badge.
                Intent otherNews = new Intent(this, SplashActivity.class);
                otherNews.putExtra("DEFAULT_NAVIGATION_ITEM", 1);
                otherNews.putExtra("default_channel_item", "for_you");
                String sourceFromOther = "pop_up_other";
                DcsdkConfig.sourceFrom = sourceFromOther;
                startActivity(otherNews);
                PageStack.getInstance().setCurrentPage("BlockUpNotificationActivity");
                if (notificationInfo.transsionMsgId > 0) {
                    PushManager.getInstance().trackClick(notificationInfo.transsionMsgId);
                }
                builder = createReportBuilder();
                builder.url = notificationInfo.url;
                builder.event = "button_click";
                builder.referrer = "refer_pop_up_other_news";
                builder.subType = JsonUtil.getSubTypeSuffix(notificationInfo);
                ReportUtils.submitReport(new Report(builder));
                finish();
                break;
            // Close only reports and finishes, with no navigation.
            case R.id.tv_close:
                builder = createReportBuilder();
                builder.url = notificationInfo.url;
                builder.event = "button_click";
                builder.referrer = "refer_pop_up_close";
                builder.subType = JsonUtil.getSubTypeSuffix(notificationInfo);
                ReportUtils.submitReport(new Report(builder));
                finish();
                break;
            case R.id.root_popup:
                // root_popup has a listener only in the short style, so this guard returns for the
                // full style.
                if (!miniPopup) {
                    return;
                }
                // extra is cleared before the item is handed to NotifyDataManager.
                notificationInfo.extra = null;
                NotifyDataManager.getInstance().routeNotification(notificationInfo);

                builder = createReportBuilder();
                builder.event = "button_click";
                builder.url = notificationInfo.url;
                builder.referrer = "refer_pop_up_blank";
                builder.subType = JsonUtil.getSubTypeSuffix(notificationInfo);
                ReportUtils.submitReport(new Report(builder));

                finish();
                break;
        }
    }

    /**
     * Every report from this window goes through here, so short-style reports carry style
     * "mini_popup" and full-style reports leave style unset.
     */
    public final Report.Builder createReportBuilder() {
        Report.Builder builder = new Report.Builder();
        if (miniPopup) {
            builder.style = "mini_popup";
        }
        return builder;
    }

    @Override
    public final void finish() {
        super.finish();
        // Zero animation resources make the window vanish without a transition.
        overridePendingTransition(0, 0);
    }
}
