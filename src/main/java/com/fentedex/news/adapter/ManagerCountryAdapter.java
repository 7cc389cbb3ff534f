/*
 * Shows a list of countries, each with a flag and a name, and handles the user picking one.
 * Tapping the country that is already selected returns to the main screen on its for_you channel.
 * Tapping another country does several things: it marks that row, reports the choice, switches and
 * saves the country and language, and clears data tied to the old country on background threads.
 * That data includes preferences, caches, database tables, notifications and playback. A delayed
 * task then restarts the main screen. The `interactive` field and the activity's `backBlocked`
 * field are the shared state, and they decide how each row is drawn while a switch runs.
 */
package com.fentedex.news.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.BaseApp;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.report.Report;
import com.fentedex.common.utils.MediaUtil;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.App;
import com.fentedex.news.activity.CountryManagerActivity;
import com.fentedex.news.activity.MainActivity;
import com.fentedex.news.config.AdCache;
import com.fentedex.news.config.ChannelManager;
import com.fentedex.news.config.Config;
import com.fentedex.news.config.VideoChannelConfig;
import com.fentedex.news.data.ChannelItem;
import com.fentedex.news.data.DBManager;
import com.fentedex.news.data.ListOfflineRepository;
import com.fentedex.news.fcm.NotifyDataManager;
import com.fentedex.news.notification.KeepAliveService;
import com.fentedex.news.receiver.CoreReceiver;
import com.google.gson.Gson;
import com.galviza.news.more.ke.R;

import app.audio.PlayListStore;
import app.audio.PlaybackConnector;
import com.google.android.exoplayer2.util.Assertions;
import app.config.AppVersionProvider;
import app.country.Country;
import app.country.CountryManager;
import app.interest.InterestDefaults;
import app.notify.InboxUnreadManager;
import app.push2.PushRecord;
import search.PollingState;
import app.util.ConfigRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class ManagerCountryAdapter extends RecyclerView.Adapter {

    /**
     * Raw list of Country rows in display order, cast back to Country on bind. A tap on an
     * unselected row clears every row's selected flag before setting the tapped one, so after a
     * switch exactly one row is selected.
     */
    public final ArrayList countries = new ArrayList();
    public final CountryManagerActivity activity;
    /**
     * Starts true and is set false by the first click. From then on every bind disables the rows
     * and attaches no new click listener, so a second tap cannot start another switch.
     */
    public boolean interactive = true;

    /**
     * Caches the child views of one item_country row so binding does not repeat findViewById.
     */
    public final class CountryViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final AppCompatImageView icon;
        public final TextView nameText;
        public final AppCompatImageView successIcon;
        public final AppCompatImageView arrowIcon;
        public final ProgressBar progressBar;
        public final View floatView;

        public CountryViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.icon = (AppCompatImageView) view.findViewById(R.id.iv_icon);
            this.nameText = (TextView) view.findViewById(R.id.tv_name);
            this.successIcon = (AppCompatImageView) view.findViewById(R.id.iv_success);
            this.arrowIcon = (AppCompatImageView) view.findViewById(R.id.iv_arrow);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress);
            this.progressBar = progressBar;
            // Tints the spinner's indeterminate drawable with a fixed colour; SRC_IN keeps only
            // the drawable's own shape in that colour.
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#f70032"), PorterDuff.Mode.SRC_IN);
            this.floatView = view.findViewById(R.id.float_view);
        }
    }

    public ManagerCountryAdapter(CountryManagerActivity countryActivity) {
        this.activity = countryActivity;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CountryViewHolder countryViewHolder = (CountryViewHolder) holder;
        Country country = (Country) this.countries.get(position);
        countryViewHolder.icon.setImageResource(country.flagResId);
        countryViewHolder.nameText.setText(country.displayName);
        // Enabled and clickable both follow `interactive`, so the notifyDataSetChanged after a tap
        // locks every row.
        countryViewHolder.rootView.setEnabled(this.interactive);
        countryViewHolder.rootView.setClickable(this.interactive);
        // A row has three looks, and visibility 8 is GONE and 0 is VISIBLE. A selected row shows a
        // spinner while the activity's backBlocked is true and a tick otherwise. An unselected row
        // shows only the arrow.
        if (country.selected) {
            countryViewHolder.arrowIcon.setVisibility(8);
            if (this.activity.backBlocked) {
                countryViewHolder.progressBar.setVisibility(0);
                countryViewHolder.successIcon.setVisibility(8);
            } else {
                countryViewHolder.progressBar.setVisibility(8);
                countryViewHolder.successIcon.setVisibility(0);
            }
        } else {
            countryViewHolder.progressBar.setVisibility(8);
            countryViewHolder.successIcon.setVisibility(8);
            countryViewHolder.arrowIcon.setVisibility(0);
        }
        if (!this.interactive) {
            // While locked, the selected row stays fully opaque and the others fade to 0.7 alpha.
            countryViewHolder.itemView.setAlpha(country.selected ? 1.0f : 0.7f);
        } else {
            countryViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Locks the list before anything else, so rebinds caused later in this handler
                    // already draw it as disabled.
                    ManagerCountryAdapter.this.interactive = false;
                    // Tapping the current country switches nothing and returns to MainActivity on
                    // navigation item 1 with the for_you channel, with the chosen channel reset to
                    // 0. Flag 67108864 is FLAG_ACTIVITY_CLEAR_TOP, which reuses an existing
                    // MainActivity and closes the activities above it.
                    if (country.selected) {
                        CountryManagerActivity countryManagerActivity = ManagerCountryAdapter.this.activity;
                        countryManagerActivity.backBlocked = false;
                        Intent intent = new Intent(countryManagerActivity, MainActivity.class);
                        intent.putExtra("DEFAULT_NAVIGATION_ITEM", 1);
                        intent.putExtra("default_channel_item", "for_you");
                        intent.setFlags(67108864);
                        ChannelItem.setChosenChannel(0);
                        countryManagerActivity.startActivity(intent);
                        countryManagerActivity.finish();
                        return;
                    }
                    // Set before the rebind at notifyDataSetChanged so the newly selected row
                    // shows the spinner. It stays true until the delayed restart clears it.
                    ManagerCountryAdapter.this.activity.backBlocked = true;
                    Iterator it = ManagerCountryAdapter.this.countries.iterator();
                    while (it.hasNext()) {
                        ((Country) it.next()).selected = false;
                    }
                    // The report's actionParam is the new country and language joined by an
                    // underscore, for example "ke" and "en" give "ke_en". The referrer is built
                    // the same way from the saved values. It must be built before switchCountry,
                    // or it would record the new country instead of the old one.
                    Report.Builder builder = new Report.Builder();
                    builder.action = "select_country";
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(country.countryCode);
                    sb2.append('_');
                    sb2.append(country.languageCode);
                    builder.actionParam = sb2.toString();
                    builder.followTopics = CountryManager.getDeviceLanguage();
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(CountryManager.getSavedCountryCode());
                    sb3.append('_');
                    sb3.append(CountryManager.getLanguage());
                    builder.referrer = sb3.toString();
                    androidx.core.os.ReportHelpers.submit(builder);
                    Gson configGson = ConfigRepository.gson;
                    // Drops local-news preferences that belong to the previous country.
                    PreferenceUtils.getAppPrefs().edit().remove("show_location").remove("local_news_article_list")
                            .remove("local_last_follow_id").apply();
                    // Switches the country, persists it through ConfigRepository, and then asks
                    // for the city list for the new country.
                    CountryManager.switchCountry(country.countryCode, country.languageCode);
                    ConfigRepository.saveCountryLanguage(country.countryCode, country.languageCode);
                    ConfigRepository.requestLocalCityList(null);
                    PreferenceUtils.getAppPrefs().edit().remove("TRIBE_TABS_CACHE").apply();
                    // Marks only the tapped row, after the loop above cleared the others. The
                    // rebind then shows its spinner and greys out the rest.
                    country.selected = true;
                    notifyDataSetChanged();
                    ChannelManager channelManager = ChannelManager.getInstance();
                    channelManager.getClass();
                    // Rebuilds the channel list and then fetches channels for the new country.
                    ChannelManager.rebuildChannels();
                    ChannelManager.getInstance().fetchChannels();
                    // Disposes the polling subscriptions and clears the singleton, so the next
                    // getInstance call builds a fresh instance instead of the one tied to the old
                    // country.
                    PollingState instance = PollingState.getInstance();
                    RxEventBus.dispose(instance.disposables);
                    PollingState.instance = null;
                    // Runs off the main thread because it deletes files and stored data. It clears
                    // in-memory caches and interest preferences, fetches common config again,
                    // deletes the retrofit cache directory, and resets ad, inbox, push and
                    // offline-list state. It also stops KeepAliveService and cancels every shown
                    // notification.
                    ThreadUtils.postToDaemon(new Runnable() {
                        @Override
                        public void run() {
                            ChannelItem.setChosenChannel(0);
                            Config.blockedList.clear();
                            VideoChannelConfig.channelCache.clear();
                            PreferenceUtils.clearCaches();
                            InterestDefaults.cachedInterests.clear();
                            PreferenceUtils.getAppPrefs().edit().remove("pick_interest_list").remove("interest_gender").remove("interest_list").remove("show_add_extra_interests").remove("interests_auto_show_count").remove("interests_committed").remove("interests_last_show_time").apply();
                            int startupState = App.state;
                            CoreReceiver.clearReceiverData(BaseApp.getAppContext(), null);
                            Config.fetchCommonConfig();
                            MediaUtil.deleteRecursively(new File(BaseApp.getAppContext().getCacheDir(), "retrofit"));
                            AdCache.saveListAd(null);
                            AdCache.saveSplashAd(null);
                            InboxUnreadManager inboxUnreadManager = InboxUnreadManager.getInstance();
                            inboxUnreadManager.inboxUnread.postValue(null);
                            InboxUnreadManager.getInstance().refreshUnreadCount();
                            PreferenceUtils.getNoInternetPrefs().edit().clear().apply();
                            PushRecord.getInstance().records.clear();
                            BaseApp.getAppContext().stopService(new Intent(BaseApp.getAppContext(), KeepAliveService.class));
                            NotificationManagerCompat.from(BaseApp.getAppContext()).cancelAll();
                            AppVersionProvider.userAgent = null;
                            ListOfflineRepository.get(BaseApp.getAppContext()).deleteAll();
                            AdCache.userCenterAd = null;
                        }
                    });
                    // Logs out only an account whose name is made only of digits. Any other
                    // account stays signed in across the switch.
                    if (AccountManager.getInstance().getAccount() != null) {
                        if (TextUtils.isDigitsOnly(AccountManager.getInstance().getAccount().name)) {
                            AccountManager.getInstance().logout();
                        }
                    }
                    // A second background task empties the notification and history tables in the
                    // database.
                    ThreadUtils.postToDaemon(new Runnable() {
                        @Override
                        public void run() {
                            int startupState = App.state;
                            DBManager.getInstance(BaseApp.getAppContext()).notificationDao().deleteAllItems();
                            DBManager.getInstance(BaseApp.getAppContext()).historyDao().deleteAllItems();
                        }
                    });
                    Gson videoGson = VideoChannelConfig.gson;
                    // Removes the saved video channel preference, separately from the in-memory
                    // channel cache cleared in the first background task.
                    PreferenceUtils.getAppPrefs().edit().remove("video_channel").apply();
                    int i = NotifyDataManager.ZERO_VALUE;
                    // Posts a NotificationsClearTask built from the NotifyDataManager instance and
                    // the argument 2 onto the daemon thread.
                    ThreadUtils.postToDaemon(new androidx.lifecycle.NotificationsClearTask(NotifyDataManager.InstanceHolder.instance, 2));
                    // Reopen the main screen once the switch has settled
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the main thread, because the Handler was created there
                            // inside the click. It fires a fixed 3000 ms after the tap. Flags
                            // 268468224 are FLAG_ACTIVITY_NEW_TASK together with
                            // FLAG_ACTIVITY_CLEAR_TASK, so the task restarts with a fresh
                            // MainActivity carrying select_country=true. The flag passed to
                            // applyLocale is true only when the language is "ar".
                            Intent intent = new Intent(ManagerCountryAdapter.this.activity, MainActivity.class);
                            intent.setFlags(268468224);
                            intent.putExtra("select_country", true);
                            ManagerCountryAdapter.this.activity.startActivity(intent);
                            ManagerCountryAdapter.this.activity.backBlocked = false;
                            CountryManager.applyLocale("ar".equals(CountryManager.getLanguage()));
                        }
                    }, 3000);
                    // Clears playback only when a player is connected. checkState throws unless
                    // the call is on the main looper, which holds here because click handlers run
                    // on the UI thread.
                    PlaybackConnector playbackConnector = PlaybackConnector.getInstance();
                    if (playbackConnector.player != null) {
                        playbackConnector.disconnect();
                        PlayListStore playListStore = PlayListStore.getInstance();
                        playListStore.getClass();
                        Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
                        playListStore.lists.clear();
                    }
                }
            });
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup group, int i) {
        // Inflates item_country without attaching it; RecyclerView attaches the row itself.
        return new CountryViewHolder(androidx.concurrent.futures.ViewHelpers.inflate(group, R.layout.item_country, group, false));
    }

    @Override
    public int getItemCount() {
        return this.countries.size();
    }
}
