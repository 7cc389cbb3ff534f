/*
 * Shows the settings screen and keeps each row in step with stored state: reader mode, push
 * notifications, cache size, autoplay on mobile data, the ongoing notification and login state.
 * onCreate binds the views and listeners, and onResume re-reads every stored value so changes made
 * on other screens appear on return. A row tap either flips a stored flag and redraws from it, or
 * toggles a switch whose check listener does the saving. Login, logout, password change and
 * account deletion open other screens or dialogs, and onAccountRemoved redraws the login-dependent
 * rows.
 */
package com.fentedex.news.user;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.fentedex.common.BaseApp;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.MediaUtil;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.App;
import com.fentedex.news.auth.AuthActivity;
import com.fentedex.news.base.NewsBaseActivity;
import com.galviza.news.more.ke.R;

import app.newsdetail.support.SimpleConfirmDialog;

import app.account.unbind.AccountRemovalListener;

import app.config.NetworkStatusUtil;

import app.config.AppVersionProvider;

import app.config2.ReaderModeConfig;

import app.ads.util.PushSettings;

public class SettingActivity extends NewsBaseActivity implements View.OnClickListener, AccountRemovalListener {
    public static final int DEFAULT_CODE = 0;

    public SwitchCompat readerSwitch;
    public TextView readerHintView;

    public SwitchCompat notificationSwitch;
    public TextView notificationHintView;

    public TextView versionView;

    /**
     * Shown only when nobody is logged in. logOutItem, changePwdItem and deleteItem are its
     * logged-in counterparts, all switched in updateLoginState.
     */
    public LinearLayout noLoginContainer;
    public FrameLayout logOutItem;
    public FrameLayout changePwdItem;
    public FrameLayout deleteItem;

    public TextView cacheSizeView;

    public SwitchCompat ignoreWifiSwitch;
    public RelativeLayout ignoreWifiItem;

    public RelativeLayout ongoingNotificationItem;
    public SwitchCompat ongoingNotificationSwitch;

    @Override
    public final void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.back_icon) {
            onBackPressed();
        } else if (id == R.id.reader_switch_img || id == R.id.reader_switch) {
            // Flips the static flag, then saves the new value under "reader_mode" with apply. The
            // screen redraws from the flag, not from the switch's own state.
            boolean readerMode = ReaderModeConfig.readerMode = !ReaderModeConfig.readerMode;
            ReaderModeConfig.preferences.edit().putBoolean("reader_mode", readerMode).apply();
            updateReaderMode();
        } else if (id == R.id.notification_switch_img || id == R.id.notification_switch) {
            // Inverts the current push setting, then redraws from PushSettings rather than from
            // the tapped switch.
            PushSettings.setNotificationOn(!PushSettings.isNotificationOn());
            updateNotificationState();
        } else if (id == R.id.cache_item) {
            // Refreshes the size label when the dialog reports that the cache was cleared.
            CacheDialog dialog = new CacheDialog(this, new CacheDialog.CacheClearListener() {
                @Override
                public void onCacheClear(AppCacheAD data) {
                    updateCacheSize();
                }
            });
            dialog.show();
        } else if (id == R.id.change_pwd_item) {
            Intent intent = new Intent(this, AuthActivity.class);
            intent.putExtra("KEY_IS_CHANGE_PASSWORD", true);
            startActivity(intent);
        } else if (id == R.id.ignore_wifi) {
            // Tapping the row toggles its switch, and setChecked then fires AutoPlayCheckListener,
            // which stores the value.
            ignoreWifiSwitch.setChecked(!ignoreWifiSwitch.isChecked());
        } else if (id == R.id.log_out || id == R.id.log_out_item) {
            SimpleConfirmDialog dialog = new SimpleConfirmDialog(this);
            dialog.titleRes = R.string.log_out_hint;
            TextView titleView = dialog.titleView;
            if (titleView != null) {
                titleView.setText(R.string.log_out_hint);
            }
            dialog.confirmRes = R.string.log_out;
            TextView confirmView = dialog.confirmView;
            if (confirmView != null) {
                confirmView.setText(R.string.log_out);
            }
            dialog.cancelRes = R.string.cancel;
            TextView cancelView = dialog.cancelView;
            if (cancelView != null) {
                cancelView.setText(R.string.cancel);
            }
            dialog.listener = new SimpleConfirmDialog.DialogActionListener() {
                @Override
                public void onConfirm() {
                    // The log-out event is reported before logout2 runs, and then the screen
                    // closes.
                    Report.Builder builder = new Report.Builder();
                    builder.action = "log_out";
                    ReportUtils.submitReport(builder.build());
                    AccountManager.getInstance().logout2();
                    SettingActivity.this.finish();
                }

                @Override
                public void onCancel() {

                }
            };
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else if (id == R.id.regiter_or_login) {
            AccountManager.getInstance().openLoginPage(this, SettingActivity.this);
        } else if (id == R.id.ongoing_notification) {
            ongoingNotificationSwitch.setChecked(!ongoingNotificationSwitch.isChecked());
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        readerSwitch = findViewById(R.id.reader_switch_img);
        readerHintView = findViewById(R.id.reader_hint);
        notificationSwitch = findViewById(R.id.notification_switch_img);
        notificationHintView = findViewById(R.id.notification_hint);
        noLoginContainer = findViewById(R.id.no_login_container);

        cacheSizeView = findViewById(R.id.cache_size);
        deleteItem = findViewById(R.id.delete_item);
        changePwdItem = findViewById(R.id.change_pwd_item);
        logOutItem = findViewById(R.id.log_out_item);
        ignoreWifiItem = findViewById(R.id.ignore_wifi);
        ignoreWifiSwitch = findViewById(R.id.ignore_wifi_switch);
        TextView ignoreWifiTitle = findViewById(R.id.ignore_wifi_title);
        TextView ignoreWifiContent = findViewById(R.id.ignore_wifi_hint);
        // Opens DAccountActivity from this screen.
        deleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int defaultCode = DAccountActivity.DEFAULT_CODE;
                Context context = SettingActivity.this;
                Intent intent = new Intent(context, DAccountActivity.class);
                if (context != null) {
                    context.startActivity(intent);
                }
            }
        });

        // Switch listeners are attached once here. The setChecked calls in onResume also trigger
        // them, but only when the restored value differs from the switch's current state.
        ignoreWifiSwitch.setOnCheckedChangeListener(new AutoPlayCheckListener());

        ongoingNotificationItem = findViewById(R.id.ongoing_notification);
        ongoingNotificationSwitch = findViewById(R.id.ongoing_notification_switch);
        ongoingNotificationItem.setOnClickListener(this);
        ongoingNotificationSwitch.setOnCheckedChangeListener(new OngoingNotificationCheckListener());

        ignoreWifiItem.setOnClickListener(SettingActivity.this);
        findViewById(R.id.back_icon).setOnClickListener(this);
        notificationSwitch.setOnClickListener(this);
        findViewById(R.id.reader_switch).setOnClickListener(this);
        findViewById(R.id.cache_item).setOnClickListener(this);
        logOutItem.setOnClickListener(this);
        changePwdItem.setOnClickListener(this);
        findViewById(R.id.regiter_or_login).setOnClickListener(this);
        versionView = findViewById(R.id.version_tv);
        // version name
        versionView.setText(getString(R.string.version_prefix, AppVersionProvider.getVersionName(), AppVersionProvider.versionCode));
        // One VersionTapListener is created per onCreate, so its tap count persists while the
        // screen is open.
        versionView.setOnClickListener(new VersionTapListener());
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateReaderMode();
        updateNotificationState();
        updateCacheSize();
        // Autoplay on mobile data defaults to on when no value has been saved.
        boolean isAutoPlay = PreferenceUtils.getPreferences().getBoolean("autoplay_non_wifi", true);
        ignoreWifiSwitch.setChecked(isAutoPlay);
        // The ongoing-notification row appears only when NetworkStatusUtil.isRestricted() returns
        // true. Its switch defaults to off when nothing is saved.
        boolean notificationOn = NetworkStatusUtil.isRestricted();
        if (notificationOn) {
            Boolean isChecked = PreferenceUtils.getPreferences().getBoolean("ONGOING_NOTIFICATION_SWITCH", false);
            ongoingNotificationItem.setVisibility(View.VISIBLE);
            ongoingNotificationSwitch.setChecked(isChecked);
        } else {
            ongoingNotificationItem.setVisibility(View.GONE);
        }
        // Login state is read fresh on each resume, so logging in from the login page updates the
        // rows when this screen comes back.
        updateLoginState(AccountManager.getInstance().getAccount());
    }

    public final void updateLoginState(Account account) {
        if (account != null) {
            noLoginContainer.setVisibility(View.GONE);
            logOutItem.setVisibility(View.VISIBLE);
            deleteItem.setVisibility(View.VISIBLE);
            // Change password is hidden for third-party logins and tourist accounts, while log out
            // and delete stay available.
            if (AccountManager.getInstance().hasThirdpartProvider() ||
                    AccountManager.getInstance().isTourist) {
                changePwdItem.setVisibility(View.GONE);
            } else {
                changePwdItem.setVisibility(View.VISIBLE);
            }
        } else {
            changePwdItem.setVisibility(View.GONE);
            logOutItem.setVisibility(View.GONE);
            deleteItem.setVisibility(View.GONE);
            noLoginContainer.setVisibility(View.VISIBLE);
        }
    }

    public final void updateCacheSize() {
        int routeScope = App.DEFAULT_VALUE;
        String sizeText = MediaUtil.getCacheSizeText(BaseApp.getAppContext());
        // A size text of "0K" hides the label, so an empty cache shows no number.
        if (!"0K".equals(sizeText)) {
            cacheSizeView.setVisibility(View.VISIBLE);
            cacheSizeView.setText(sizeText);
        } else {
            cacheSizeView.setVisibility(View.GONE);
        }
    }

    /**
     * The switch and hint always move together: notifications on checks the switch and hides the
     * hint, and off unchecks it and shows the hint.
     */
    public final void updateNotificationState() {
        if (PushSettings.isNotificationOn()) {
            notificationSwitch.setChecked(true);
            notificationHintView.setVisibility(View.GONE);
        } else {
            notificationSwitch.setChecked(false);
            notificationHintView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does the same as updateNotificationState, but for the static reader-mode flag.
     */
    public final void updateReaderMode() {
        if (ReaderModeConfig.readerMode) {
            readerSwitch.setChecked(true);
            readerHintView.setVisibility(View.GONE);
        } else {
            readerSwitch.setChecked(false);
            readerHintView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAccountRemoved(Account account) {
        updateLoginState(account);
    }
}
