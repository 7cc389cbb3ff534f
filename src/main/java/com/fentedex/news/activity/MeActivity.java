/*
 * Hosts a MeFragment on a screen with a drawer that holds an account greeting, a dark-mode switch,
 * a country flag row and entries for saved, offline, settings, feedback, history and about pages.
 * onCreate inflates the layout and wires the views through initView. It then asks
 * NotificationUtils for an unread count, and the result sets the history red dot and adds the
 * fragment on the UI thread. onResume rebuilds the greeting from AccountManager on every return to
 * the screen. The red-dot flag is shared by three paths: the unread-count callback, a
 * NotifyDataManager listener, and the return from the history screen.
 */
package com.fentedex.news.activity;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.concurrent.futures.RxSchedulingHelpers;
import androidx.core.os.ReportHelpers;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import app.config.FeatureFlags;
import app.country.CountryManager;
import app.res2.DrawableIds;
import theme.SkinManager;
import app.util.ToastUtils;

import com.fentedex.common.BaseApp;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.push.DeviceInfo;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ActivityTracker;
import com.fentedex.common.utils.ActivityUtils;
import com.fentedex.common.utils.CollectionUtils;
import com.fentedex.common.utils.ServiceLocator;
import com.fentedex.news.base.NewsBaseActivity;
import com.fentedex.news.config.Config;
import com.fentedex.news.data.CommonConfigResponse;
import com.fentedex.news.debug.DebugActivity;
import com.fentedex.news.fcm.NotificationUtils;
import com.fentedex.news.fcm.NotifyDataManager;
import com.fentedex.news.fcm.NotifyListener;
import com.fentedex.news.fragment.MeFragment;
import com.fentedex.news.history.ReadHistoryActivity;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.offline.OfflineActivity;
import com.fentedex.news.user.SettingActivity;
import com.fentedex.news.widget.CommonListView;
import com.netease.tech.uibus.UIBusService;
import com.galviza.news.more.ke.R;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This activity is hosting the MeFragment.
 *
 *
 */
public class MeActivity extends NewsBaseActivity implements View.OnClickListener, Runnable, ActivityTracker.ActivityListener, SwitchCompat.OnCheckedChangeListener {

    private TextView mHistoryTv;
    /**
     * Mirrors whether updateRedPoint last drew the dot; read from outside through
     * isHistoryPointShow.
     */
    private boolean mHistoryPointShow;
    private TextView tvDrawerName;
    private MeFragment meFragment;
    private View offline;
    private DrawerLayout mDrawerLayout;
    /**
     * Set to true and false by the drawer listener registered in initView.
     */
    private boolean mDrawerOpened;

    /**
     * Collects the subscription made in longClickSettings.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Must run after setContentView, since every view is looked up by id in the inflated layout.
     */
    private void initView() {
        tvDrawerName = findViewById(R.id.tv_drawer_name);
        SwitchCompat switchCompat = findViewById(R.id.sw_dark_mode);
        switchCompat.setChecked("dark".equals(BaseApp.getContext().getSharedPreferences("africa_news_skin", Context.MODE_PRIVATE).getString("SKIN_MODE", null)));
        switchCompat.setOnCheckedChangeListener(this);
        mHistoryTv = findViewById(R.id.history_text);
        mDrawerLayout = findViewById(R.id.main_drawer);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.about_us_container).setOnClickListener(this);
        // The long-press shows the current receive and transmit speeds. Returning false leaves the
        // press unconsumed, so on release the normal click also runs and opens the about page.
        findViewById(R.id.about_us_container).setOnLongClickListener(v -> {
            if (getPackageName().contains("")) {
                ToastUtils.showTextToast("NetSpeed is " + CollectionUtils.getRxSpeed() + " " + CollectionUtils.getTxSpeed());
            }
            return false;
        });
        // Only the open and close callbacks matter here: they track mDrawerOpened, and each
        // opening reports an account_center click.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                mDrawerOpened = true;
                ReportUtils.reportEvent(null, "0", "button_click", "account_center");
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                mDrawerOpened = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        offline = findViewById(R.id.offline);
        offline.setOnClickListener(this);
        CommonListView cv = findViewById(R.id.country_language_container);
        int leftImg;
        // Maps the current country code to its flag drawable. For example "ke" gives flag_ke,
        // while any code not listed falls to the default and shows flag_ng.
        switch (CountryManager.getCountryCode()) {
            case "bf":
                leftImg = DrawableIds.flag_burkina_faso;
                break;
            case "bi":
                leftImg = DrawableIds.flag_burundi;
                break;
            case "bj":
                leftImg = DrawableIds.flag_benin;
                break;
            case "bw":
                leftImg = DrawableIds.flag_botswana;
                break;
            case "cd":
                leftImg = DrawableIds.flag_drcongo;
                break;
            case "cf":
                leftImg = DrawableIds.flag_centrafricaine;
                break;
            case "cg":
                leftImg = DrawableIds.flag_congo;
                break;
            case "ci":
                leftImg = DrawableIds.flag_cote_divoire;
                break;
            case "cm":
                leftImg = DrawableIds.flag_cameroon;
                break;
            case "com":
                leftImg = DrawableIds.flag_comoros;
                break;
            case "dj":
                leftImg = DrawableIds.flag_djibouti;
                break;
            case "dz":
                leftImg = DrawableIds.flag_algeria;
                break;
            case "eg":
                leftImg = DrawableIds.flag_eg;
                break;
            case "er":
                leftImg = DrawableIds.flag_eritrea;
                break;
            case "et":
                leftImg = DrawableIds.flag_ethiopia;
                break;
            case "ga":
                leftImg = DrawableIds.flag_gabon;
                break;
            case "gh":
                leftImg = DrawableIds.flag_gh;
                break;
            case "gm":
                leftImg = DrawableIds.flag_gambia;
                break;
            case "gn":
                leftImg = DrawableIds.flag_guinea;
                break;
            case "gq":
                leftImg = DrawableIds.flag_equatorialguinea;
                break;
            case "ke":
                leftImg = DrawableIds.flag_ke;
                break;
            case "lr":
                leftImg = DrawableIds.flag_liberia;
                break;
            case "ls":
                leftImg = DrawableIds.flag_lesotho;
                break;
            case "ly":
                leftImg = DrawableIds.flag_libya;
                break;
            case "ma":
                leftImg = DrawableIds.flag_morocco;
                break;
            case "ml":
                leftImg = DrawableIds.flag_mali;
                break;
            case "mg":
                leftImg = DrawableIds.flag_madagascar;
                break;
            case "mr":
                leftImg = DrawableIds.flag_mauritania;
                break;
            case "mu":
                leftImg = DrawableIds.flag_mauritius;
                break;
            case "mw":
                leftImg = DrawableIds.flag_malawi;
                break;
            case "na":
                leftImg = DrawableIds.flag_namibia;
                break;
            case "ne":
                leftImg = DrawableIds.flag_niger;
                break;
            case "ng":
                leftImg = DrawableIds.flag_ng;
                break;
            case "rw":
                leftImg = DrawableIds.flag_rwanda;
                break;
            case "sa":
                leftImg = DrawableIds.flag_suadi_arabia;
                break;
            case "sc":
                leftImg = DrawableIds.flag_seychelles;
                break;
            case "sd":
                leftImg = DrawableIds.flag_sudan;
                break;
            case "sl":
                leftImg = DrawableIds.flag_sierraleone;
                break;
            case "sn":
                leftImg = DrawableIds.flag_senegal;
                break;
            case "so":
                leftImg = DrawableIds.flag_somalia;
                break;
            case "ss":
                leftImg = DrawableIds.flag_southsudan;
                break;
            case "sz":
                leftImg = DrawableIds.flag_swaziland;
                break;
            case "td":
                leftImg = DrawableIds.flag_chad;
                break;
            case "tg":
                leftImg = DrawableIds.flag_togo;
                break;
            case "tn":
                leftImg = DrawableIds.flag_tunisia;
                break;
            case "tz":
                leftImg = DrawableIds.flag_tanzania;
                break;
            case "ug":
                leftImg = DrawableIds.flag_ug;
                break;
            case "za":
                leftImg = DrawableIds.flag_south_africa;
                break;
            case "zm":
                leftImg = DrawableIds.flag_zambia;
                break;
            case "zw":
                leftImg = DrawableIds.flag_zimbabwe;
                break;
            case "ae":
                leftImg = DrawableIds.flag_uea;
                break;
            default:
                leftImg = DrawableIds.flag_ng;
                break;
        }
        cv.setLeftImg(leftImg);
        cv.setOnClickListener(this);
        // The country/language row is hidden when getCountries("ke") returns exactly one entry;
        // with zero or several entries it stays visible and opens CountryManagerActivity.
        if (CountryManager.getCountries("ke").size() == 1) {
            cv.setVisibility(View.GONE);
        }
        findViewById(R.id.saved_container).setOnClickListener(this);
        findViewById(R.id.setting_container).setOnClickListener(this);
        findViewById(R.id.feedback_container).setOnClickListener(this);
        findViewById(R.id.history_container).setOnClickListener(this);
        // Returning true consumes the long-press, so a long-press on settings runs the debug check
        // instead of also opening SettingActivity.
        findViewById(R.id.setting_container).setOnLongClickListener(v -> {
            longClickSettings();
            return true;
        });
    }

    /**
     * Builds a one-element JSON array asking for the "debug_devices" config of the current operId
     * and sends it on the IO scheduler, with the result delivered on the main thread. If a put
     * throws, the object is never added, and "[]" is sent instead.
     */
    private void longClickSettings() {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", "common");
            jsonObject.put("namespace", "application");
            jsonObject.put("operId", CountryManager.getCountryId());
            jsonObject.put("configKey", "debug_devices");
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService createService = ApiClient.create(ApiService.class);
        RxSchedulingHelpers.ioToMain(createService.getCommonConfigObsevable(jsonArray.toString()))
                .subscribe(new Observer<BaseResponse<List<CommonConfigResponse>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<List<CommonConfigResponse>> response) {
                        // Only business code 10000 with a non-empty list is used, and only its
                        // first entry is checked.
                        if (response.bizCode == 10000 && response.data != null && response.data.size() > 0) {
                            CommonConfigResponse common = response.data.get(0);
                            if (common != null) {
                                String devices = common.getConfigValue();
                                String localDeviceId = DeviceInfo.instance.getInstallationId();
                                String localUserId = AccountManager.getInstance().userId;
                                // Matching is a plain substring test on the config value. With
                                // value "abc,def", an installation id "def" matches, and so does
                                // "bc". Each id is tested only when it is non-empty, and a match
                                // on either id opens DebugActivity.
                                if(!TextUtils.isEmpty(devices)) {
                                    boolean match = false;
                                    if(!TextUtils.isEmpty(localDeviceId) && devices.contains(localDeviceId)) {
                                        match = true;
                                    }
                                    if(!TextUtils.isEmpty(localUserId) && devices.contains(localUserId)) {
                                        match = true;
                                    }
                                    if(match) {
                                        startActivity(new Intent(MeActivity.this, DebugActivity.class));
                                    }
                                }
                            }
                        }
                    }

                    // Failures are dropped silently, so a long-press with no network does nothing
                    // visible.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Any positive count shows the red circle at the end side of the history label; zero or a
     * negative count clears all four compound drawables. The flag is kept in step for
     * isHistoryPointShow.
     */
    private void updateRedPoint(int count) {
        if (count > 0) {
            mHistoryPointShow = true;
            mHistoryTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.red_circle, 0);
        } else {
            mHistoryPointShow = false;
            mHistoryTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1006 is the request code used when the history screen is opened, so the dot is refreshed
        // from Config.retryCount after returning from it.
        if (requestCode == 1006) {
            updateRedPoint(Config.retryCount);
        }
    }

    /**
     * Reports the new state, then applies the skin and persists it under SKIN_MODE, which initView
     * reads to restore the switch the next time the screen is created.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Report.Builder builder = new Report.Builder();
        builder.key = "dark_mode";
        builder.value = isChecked ? "true" : "false";
        ReportHelpers.submit(builder);
        if(isChecked) {
            SkinManager.INSTANCE.setSkinMode("dark", 2);
            BaseApp.getContext().getSharedPreferences("africa_news_skin", Context.MODE_PRIVATE).edit().putString("SKIN_MODE", "dark").apply();
        } else {
            SkinManager.INSTANCE.setSkinMode("", -1);
            BaseApp.getContext().getSharedPreferences("africa_news_skin", Context.MODE_PRIVATE).edit().putString("SKIN_MODE", null).apply();
        }
    }

    @Override
    public void onClick(View v) {
        // Most branches report a button_click event before navigating. The country row and the
        // back arrow send no report.
        switch (v.getId()) {
            default:
                break;
            case R.id.saved_container: {
                ReportUtils.reportEvent(null, "0", "button_click", "refer_saved");
                // 展示离线文章界面
                Intent intent = new Intent(this, OfflineActivity.class);
                // Saved and offline open the same OfflineActivity and differ only in the TAB
                // extra: 1 here, 0 for offline.
                intent.putExtra("TAB", 1);
                startActivity(intent);
                break;
            }
            case R.id.offline: {
                ReportUtils.reportEvent(null, "0", "button_click", "refer_offline");
                // Open OfflineActivity
                Intent intent = new Intent(this, OfflineActivity.class);
                intent.putExtra("TAB", 0);
                startActivity(intent);
                break;
            }
            case R.id.setting_container: {
                ReportUtils.reportEvent(null, "0", "button_click", "refer_setting");
                Intent intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.country_language_container: {
                Intent intent = new Intent(this, CountryManagerActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.history_container: {
                ReportUtils.reportEvent(null, "0", "button_click", "refer_history");
                Intent intent = new Intent(this, ReadHistoryActivity.class);
                // Opened with request code 1006, so onActivityResult refreshes the dot when the
                // user comes back.
                startActivityForResult(intent, 1006);
                break;
            }
            case R.id.feedback_container: {
                ReportUtils.reportEvent(null, "0", "button_click", "refer_feedback");
                UIBusService UIBus = ServiceLocator.getService(UIBusService.class);
                // Appends language and country as query parameters. If getLanguage2 returns "en"
                // and the code is "ke", the page opened is feedbackUrl + "?lang=en&country=ke".
                UIBus.openUri(Uri.parse(FeatureFlags.feedbackUrl + "?lang=" + CountryManager.getLanguage2() + "&country=" + CountryManager.getCountryCode()), null);
                break;
            }
            case R.id.about_us_container: {
                ReportUtils.reportEvent(null, "0", "button_click", "refer_about_us");
                UIBusService UIBus = ServiceLocator.getService(UIBusService.class);
                UIBus.openUri(Uri.parse(FeatureFlags.aboutUrl + "?lang=" + CountryManager.getLanguage2() + "&country=" + CountryManager.getCountryCode()), null);
                break;
            }
            case R.id.iv_back: {
                // Closes the drawer from the END side, the same side openDrawerLayout opens.
                mDrawerLayout.closeDrawer(GravityCompat.END);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
        initView();
        // The fragment is added only after the unread count arrives. Both steps are posted to the
        // UI thread because they change views and fragments.
        NotificationUtils.getUnreadCount(new NotificationUtils.UnreadCountCallback() {
            @Override
            public void onUnreadCountLoaded(int count) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateRedPoint(count);
                        showMeFragment();
                    }
                });
            }
        });
        // Installs this activity as the single listener on the shared NotifyDataManager instance.
        // Any notification shows the dot, since 1 is greater than 0.
        NotifyDataManager.Holder.INSTANCE.notifyListener = new NotifyListener() {
            @Override
            public void onNotified() {
                updateRedPoint(1);
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume picks up a login or name change made on another screen.
        refreshView();
    }

    @Override
    public void run() {
    }

    /**
     * Three outcomes: no account gives the generic greeting, an account with an empty name also
     * gives it, and otherwise the nickname is formatted into hi_user_name.
     */
    public void refreshView() {
        Account account = AccountManager.getInstance().getAccount();
        Log.e("account", account + "");
        Log.e("account", AccountManager.getInstance().getUserName() + "");
        if (account == null) {
            tvDrawerName.setText(R.string.hi_more_user);
        } else {
            String nickname = AccountManager.getInstance().getUserName();
            if (!TextUtils.isEmpty(nickname)) {
                tvDrawerName.setText(getString(R.string.hi_user_name, nickname));
            } else {
                tvDrawerName.setText(R.string.hi_more_user);
            }
        }
    }

    /**
     * A MeFragment already in the container is reused; otherwise a new one is added.
     */
    public void showMeFragment() {
        // After recreation the fragment manager may already hold a restored MeFragment. Reusing it
        // avoids stacking a second fragment in the same container.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_contents) instanceof MeFragment) {
            meFragment = (MeFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_contents);
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        meFragment = new MeFragment();
        fragmentTransaction.add(R.id.fragment_contents, meFragment);
        // commitAllowingStateLoss lets the commit go through even if the async callback lands
        // after the state has been saved, where a plain commit would throw.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public boolean interceptUpdateStatusBarColor() {
        // Passing null to setStatusBarColor applies its default colour to this activity.
        ActivityUtils.setStatusBarColor(null, this);
        return true;
    }

    @Override
    public void onBecameForeground(Activity activity) {

    }

    @Override
    public void onBecameBackground(Activity activity) {

    }

    public boolean isHistoryPointShow() {
        return mHistoryPointShow;
    }

    @SuppressLint("WrongConstant")
    public void openDrawerLayout() {
        mDrawerLayout.openDrawer(GravityCompat.END);
    }
}
