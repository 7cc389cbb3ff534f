/*
 * Runs the "for you" article feed on top of ArticleListFragment, with ForyouAdapterPresenter
 * supplying its data. It subscribes to several event-bus events and, once per process, registers a
 * PostEvent tracker. A connectivity receiver, registered in onCreateView and unregistered in
 * onDestroy, refreshes the offline bar and schedules a delayed dispatch when the network returns.
 * After each pull-to-refresh, showRefreshResult closes the refresh with a result bar. While
 * offline, it also counts refreshes in app preferences to decide whether MainActivity should show
 * its settings popup.
 */
package com.fentedex.news.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fentedex.common.BaseApp;
import com.fentedex.common.utils.AppPreferences;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.activity.MainActivity;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.adapter.CallbackDispatcher;
import com.fentedex.news.adapter.ForyouAdapterPresenter;
import com.fentedex.news.chat.DispatchRunnable;
import com.fentedex.news.config.ExposureTracker;
import com.fentedex.news.data.ListOfflineRepository;
import com.galviza.anansi.AdManager;
import com.galviza.news.more.ke.R;
import app.football.callback.SelectTeamErrorHandler;
import app.football.callback.SelectTeamSuccessHandler;
import app.model.event.DefaultEvent;
import app.model.event.EmptyEvent;
import app.model.event.UrlEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.config.NetworkStatusUtil;
import popup.PopupManager;
import app.event.FlagEvent;
import app.event.PostEvent;
import publish.PendingPostStore;
import config.ConfigManager;
import app.tribe.ui.TribeInfoEvent;
import app.util.DisplayFormatter;
import app.util.DrawableUtils;
import com.fentedex.common.utils.ReceiverCompat;

public class ForyouFragment extends ArticleListFragment {

    public static final int DEFAULT_STATE = 0;

    /**
     * Created only once, on the first onCreateView that has a context, so a recreated view does
     * not register a second receiver.
     */
    public NetworkReceiver networkReceiver;


    /**
     * Reset on each onCreateView; the receiver uses it to ignore connectivity broadcasts that
     * arrive within 3 s of that moment.
     */
    public long lastRefreshTime;

    /**
     * Null until onViewCreated finds it, and null for good if the layout lacks R.id.offline_bar,
     * so every use checks it first.
     */
    public View offlineBar;
    public TextView offlineCountText;

    public int loadCount=0;

    /**
     * Assigned in onCreateView; showRefreshResult reads it when offline, so it relies on the view
     * having been created first.
     */
    public SharedPreferences preferences;

    @Override
    public void subscribeEvents() {
        // The parent's subscriptions are set up before the ones added here.
        super.subscribeEvents();

        initPublishSuccessExposureData();

        // Each consumer here is handled on the main thread and kept in disposables, so it
        // lives only as long as this fragment's subscriptions.
        disposables.add(RxEventBus.InstanceHolder.INSTANCE.observeEvents(PostEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackDispatcher(this, 1)));

        // UrlEvent is what DeleteUserPostFragment posts with the deleted article's id after a
        // successful delete.
        disposables.add(RxEventBus.InstanceHolder.INSTANCE.observeEvents(UrlEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentEventConsumer(this, 1)));

        disposables.add(RxEventBus.InstanceHolder.INSTANCE.observeEvents(FlagEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentUpdateConsumer(this, 1)));

        // Unlike the other consumers, which take flag value 1, the handlers for TribeInfoEvent and
        // EmptyEvent take flag value 2.
        disposables.add(RxEventBus.InstanceHolder.INSTANCE.observeEvents(TribeInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SelectTeamSuccessHandler(this, 2)));

        disposables.add(RxEventBus.InstanceHolder.INSTANCE.observeEvents(EmptyEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SelectTeamErrorHandler(this, 2)));

        disposables.add(RxEventBus.InstanceHolder.INSTANCE.observeEvents(DefaultEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NewsDetailEventConsumer(this, 1)));
    }

    private void initPublishSuccessExposureData() {
        // The static flag guards a process-wide subscription. However many ForyouFragment
        // instances subscribe, PendingPostStore gets only one PostEvent listener.
        if (!PendingPostStore.subscribed) {
            PendingPostStore.disposables.add(
                    RxEventBus.InstanceHolder.INSTANCE.observeEvents(PostEvent.class)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new androidx.concurrent.futures.PendingPostTracker()));

            // The flag is set only after the subscription has been added, and nothing in this
            // class resets it, so later calls from any instance skip the block.
            PendingPostStore.subscribed = true;
        }
    }

    @Override
    public void showRefreshResult(int size, boolean isSuccess, boolean fromOffline) {


        Context context = getContext();
        // A fragment that is no longer attached gets no result bar and no popup check.
        if (context == null) {
            return;
        }
        if (!NetworkStatusUtil.isConnected()){ //判断网络状态
            // A stored time of 0 means the popup has never been shown; the elapsed time is turned
            // into whole hours by integer division, for example 5,400,000 ms becomes 1.
            long last_show_times = preferences.getLong("floating_window_pop_last_show_time", 0);
            long currentTimeMillis = System.currentTimeMillis();
            //转换为时间间隔
            long interval = (currentTimeMillis - last_show_times) / (1000 * 60 * 60);
            long pop_show_interval = ConfigManager.getInstance().getLong("floating_window_pop_show_interval");
            int refresh_times = preferences.getInt("foryou_fragment_refresh_times", 0);

            // Before the first showing, every offline refresh adds one to the count; afterwards it
            // grows only when more whole hours than the configured interval have passed since the
            // last showing.
            if(last_show_times == 0){
                preferences.edit().putInt("foryou_fragment_refresh_times", refresh_times + 1).apply();
            }else{
                if(interval > pop_show_interval){
                    refresh_times+=1;
                    int old_refresh_times = refresh_times;
                    preferences.edit().putInt("foryou_fragment_refresh_times", old_refresh_times).apply();
                }
            }

            // The same store is read again through PreferenceUtils.getAppPreferences(), so the
            // count written just above is what this block sees.
            SharedPreferences sp = PreferenceUtils.getAppPreferences();
            final long maxTimes = ConfigManager.getInstance().getLong("floating_window_pop_show_max");
            final long interval1 = ConfigManager.getInstance().getLong("floating_window_pop_show_interval");
            final int refreshTimes = sp.getInt("foryou_fragment_refresh_times", 0);
            final int showTimes = sp.getInt("floating_window_pop_show_times", 0);
            final long last_show_time = sp.getLong("floating_window_pop_last_show_time", 0);
            final long interval2 = (System.currentTimeMillis() - last_show_time) / (1000 * 60 * 60);
            boolean show = false;
            // The popup is considered only while showTimes does not exceed the configured maximum,
            // and it fires only when the refresh count is exactly 3. For example, three offline
            // refreshes before any showing count 1, 2, 3, and the third one shows it.
            if (showTimes <= maxTimes) {
                if (showTimes == 0){
                    if(refreshTimes == 3){
                        show = true;
                        // A showing records its time, increments showTimes and resets the refresh
                        // count to 0, so the next showing needs three more counted refreshes.
                        sp.edit().putLong("floating_window_pop_last_show_time", System.currentTimeMillis()).apply();
                        sp.edit().putInt("floating_window_pop_show_times", showTimes + 1).apply();
                        sp.edit().putInt("foryou_fragment_refresh_times", 0).apply();
                    }
                }else{
                    // After the first showing, at least the configured number of whole hours must
                    // also have passed since the last one.
                    if (interval2 >= interval1) {
                        if (refreshTimes == 3) {
                            show = true;
                            sp.edit().putLong("floating_window_pop_last_show_time", System.currentTimeMillis()).apply();
                            sp.edit().putInt("floating_window_pop_show_times", showTimes + 1).apply();
                            sp.edit().putInt("foryou_fragment_refresh_times", 0).apply();
                        }
                    }
                }
            }
            if (show) {
                // The cast assumes the host activity is MainActivity; the popup is skipped if
                // there is no activity or it is finishing.
                MainActivity baseActivity1 = (MainActivity) getActivity();
                if (baseActivity1 != null && !baseActivity1.isFinishing()) {
                    baseActivity1.tryShowPopupSettings();
                }
            }
        }

        // The bar is shown only for a successful refresh that brought at least one item. Its text
        // includes the item count when the items came from offline storage; otherwise it uses the
        // generic message.
        if(size > 0 && isSuccess){
            String content = fromOffline ? DisplayFormatter.getFormattedString(context, R.string.update_offline_posts, size) : context.getString(R.string.update_articles_for_yout);
            Drawable drawable = DrawableUtils.getTintedDrawable(context, R.drawable.ic_check_white_24dp, Color.WHITE);
            refreshLayout.finishRefreshWhitBar(true, drawable, content, getResources().getDrawable(R.drawable.bg_new_article_warning));

        } else {
            // An empty or failed refresh just stops the spinner with no bar.
            refreshLayout.finishRefresh();
        }

        // This dialog request runs after every refresh result, whether it succeeded or not, and
        // whether the device is online or offline.
        MainActivity activity = (MainActivity)getActivity();
        if (activity != null && !activity.isFinishing()){
            activity.showOngoingNotificationDialog();
        }
    }

    public void updateOfflineBar() {
        // Exceptions from the connectivity check are caught and ignored, which leaves the bar as
        // it was.
        try {
            if(getContext() == null) {
                return;
            }
            final boolean isNetworkConnected = NetworkUtils.isNetworkConnected(getContext());
            // The bar is shown while disconnected and hidden once a connection is reported.
            if (offlineBar != null)
                offlineBar.setVisibility(isNetworkConnected ?  View.GONE :View.VISIBLE);

        } catch (Exception e){
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        lastRefreshTime = System.currentTimeMillis();

        if(getContext() != null && networkReceiver == null){
            networkReceiver = new NetworkReceiver();
            // The filter listens only for CONNECTIVITY_ACTION, which is also the one action
            // onReceive acts on beyond notifying the presenter.
            ReceiverCompat.registerReceiver(getContext(), networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_EXPORTED);
        }
        preferences = PreferenceUtils.getAppPreferences();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(networkReceiver != null && getContext() != null){
            // The matching unregister for the registration in onCreateView; it is skipped if the
            // context is already gone, and networkReceiver is left non-null.
            getContext().unregisterReceiver(networkReceiver);
        }
        // Reports no exposure for this fragment instance, keyed by its hashCode, under the
        // "for_you" label.
        ExposureTracker.InstanceHolder.INSTANCE.reportNoExposure(hashCode(), "for_you");
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the parent fragment is hidden, both the ad preload and the offline bar update are
        // skipped.
        if(getParentFragment() != null && getParentFragment().isHidden()){
            return;
        }
        // The preload runs only when ads are enabled and a loader exists, and it uses the
        // application context so it does not hold this fragment.
        if (AdManager.getInstance().isEnabled() && AdManager.getInstance().adLoader != null) {
            AdManager.getInstance().adLoader.preload(BaseApp.getContext(), "foryou_ad");
        }

        updateOfflineBar();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        offlineBar = view.findViewById(R.id.offline_bar);
        offlineCountText = view.findViewById(R.id.tv_offline_data_cnt);
        if(getActivity() != null) {
            // Observing with the view's lifecycle owner ties the offline-count observer to this
            // view, so it stops when the view is destroyed.
            ListOfflineRepository.get(BaseApp.getContext()).getCachedCountLive().observe(getViewLifecycleOwner(), new OfflineCountObserver(this));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every visibility change is passed to MainActivity; the cast assumes that host.
        if (getActivity() != null) {
            ((MainActivity)getActivity()).setForYouVisible(isVisibleToUser);
        }

        int news_detail_action_count = PreferenceUtils.getCounterPreferences().getInt("sp_key_news_detail_activity_open_count", 0);
        int post_count = PreferenceUtils.getCounterPreferences().getInt("sp_key_post_count", 0);
        if (news_detail_action_count >= 3 ||post_count>=3){
            getContext();
            PopupManager.getInstance();
            getActivity();
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_for_you;
    }

    @Override
    public void onRefresh() {
        updateOfflineBar();
    }

    @Override
    public AdapterPresenter createPresenter() {
        return new ForyouAdapterPresenter(this);
    }

    /**
     * Being an inner class, the receiver reaches the fragment's presenter, lastRefreshTime and
     * updateOfflineBar directly; outer holds the same enclosing instance explicitly.
     */
    public final class NetworkReceiver extends BroadcastReceiver {
        public final ForyouFragment outer = ForyouFragment.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();

                // The presenter is notified for any broadcast this receiver gets, before the
                // action is checked.
                if (presenter instanceof ForyouAdapterPresenter){
                    (( ForyouAdapterPresenter)presenter).notifyDataChange();
                }

                if(action != null && action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    ConnectivityManager connectivityManager =
                            (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
                    updateOfflineBar();
                    // Losing the network stops here, after the offline bar has been updated; only
                    // a change to an available network goes on toward a refresh.
                    if(networkInfo == null || !networkInfo.isAvailable()) {
                        return;
                    }
                    // Ignore network changes within 3 s of the view being created
                    if((System.currentTimeMillis() - lastRefreshTime) < 3000) {
                        return;
                    }
                    // The preference defaults to true, so the delayed dispatch runs unless the
                    // setting has been turned off.
                    if (((AppPreferences) BaseApp.getPreferences()).getBoolean("network_change_update_enabled",
                            true)) {
                        final Handler handler = new Handler();
                        // The DispatchRunnable, built with flag 2, runs one second later on the
                        // looper of the thread that created the Handler.
                        handler.postDelayed(new DispatchRunnable(this, 2), 1000);
                    }
                }
            } catch (Exception e){}
        }

    }
}
