/*
 * Hosts the tribe channel tabs. It shows a cached channel list right away, requests the current
 * channel config once, and builds a FollowTabAdapter over the channels with a shared
 * TribeChannelListener. showTabs inserts a my_tribes tab after popular_on_more for a signed-in
 * user. A FlagEvent subscription lives from onAttach to onDetach, and visibility changes are
 * logged to EventCache with the time spent visible. Becoming visible asks a held popular_on_more
 * TribeListFragment to refresh if it is stale.
 */
package com.fentedex.news.tribe;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.concurrent.futures.RxSchedulingHelpers;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.BaseApp;
import com.fentedex.common.account.AccountManager;
import com.fentedex.news.fragment.SmartBaseFragment;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.adapter.FollowTabAdapter;
import com.fentedex.news.data.ChannelData;
import com.fentedex.news.data.CommonConfigResponse;
import com.fentedex.news.fragment.MultiActionHandler;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.widget.loadsir.callback.SuccessCallback;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;
import com.fentedex.news.widget.loadsir.customcallback.NoNetErrorCallback;
import com.google.gson.Gson;
import com.netease.caipiao.dcsdk.event.Event;
import com.netease.caipiao.dcsdk.event.EventCache;
import com.galviza.news.more.ke.R;

import app.country.CountryManager;
import app.event.FlagEvent;
import callbacks.ChannelsConfigCallback;
import app.tribe.callbacks.TribeChannelListener;
import app.tribe.callbacks.TribesReloadListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TribesFragment extends SmartBaseFragment {

    public static final int DEFAULT_VALUE = 0;

    public LoadService loadService;

    public RecyclerView tabRecyclerView;
    public FollowTabAdapter tabAdapter;

    /**
     * Backing list of the tab adapter, rebuilt by each showTabs call.
     */
    public final ArrayList<ChannelData> channels = new ArrayList<>();
    /**
     * Maps channel ids to child list fragments, which setUserVisibleHint reads. Weak references
     * mean this map does not keep the fragments alive.
     */
    public final HashMap<String, WeakReference<Fragment>> fragments = new HashMap<>();

    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set before the first config request, so loadTabs asks the server at most once per fragment
     * instance.
     */
    public boolean tabsRequested;
    /**
     * Start of the current visible period in ms; 0 means no period is open.
     */
    public long lastVisibleTime = 0L;

    public final TribeChannelListener tabListener = new TribeChannelListener(this);

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_follow_recommend,container,false);

        LoadSir.Builder builder = new LoadSir.Builder();
        builder.addCallback(new LoadingCallback());
        builder.addCallback(new EmptyCallback(R.string.no_related_try_again));
        builder.addCallback(new ErrorCallback());
        builder.addCallback(new NoNetErrorCallback());
        builder.defaultCallback = LoadingCallback.class;
        // Reload requests from the error pages go to TribesReloadListener.
        loadService = new LoadSir(builder).register(rootView, new TribesReloadListener(TribesFragment.this));
        return loadService.loadLayout;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // FlagEvent posts arrive on the main thread, and the disposable is released in onDetach.
        Disposable d = RxEventBus.Holder.INSTANCE.observeEvents(FlagEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MultiActionHandler(this, 2));
        disposables.add(d);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View backView = view.findViewById(R.id.topics_following);
        // The following-topics entry in this layout is hidden.
        backView.setVisibility(View.GONE);
        tabRecyclerView = view.findViewById(R.id.tabLayout);
        loadTabs();
    }

    // Shows cached tabs first, then asks the server once for the current channel version.
    public final void loadTabs() {
        ArrayList<ChannelData> list = null;
        boolean needRefresh = true;
        String tabsCache = PreferenceUtils.getAppPrefs().getString("TRIBE_TABS_CACHE", "");
        if (!TextUtils.isEmpty(tabsCache)) {
            // The cached JSON is parsed with ChannelListTypeToken. Channels with a version above 0
            // are removed before display, keeping those at 0 or below.
            list = new Gson().fromJson(tabsCache, new ChannelListTypeToken().getType());
            if (list != null && !list.isEmpty()) {
                Iterator<ChannelData> iter = list.iterator();
                while (iter.hasNext()) {
                    ChannelData channel = iter.next();
                    if (channel.version > 0) {
                        iter.remove();
                    }
                }
                showTabs(list);
                // With tabs already shown, needRefresh false is passed to ChannelsConfigCallback
                // along with the version key.
                needRefresh = false;
            }
        }
        if (!tabsRequested) {
            tabsRequested = true;
            final JSONArray jsonArray = new JSONArray();
            final JSONObject jsonObject = new JSONObject();
            // The config key carries the language: a language of "en" gives
            // "tribe_channels_version_en".
            final String srlVersionKey = "tribe_channels_version_" + CountryManager.getLanguage2();
            try {
                jsonObject.put("appId", "common");
                jsonObject.put("namespace", "application");
                jsonObject.put("operId", CountryManager.getCountryId());
                jsonObject.put("configKey", srlVersionKey);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Observable<BaseResponse<List<CommonConfigResponse>>> ob = ApiClient.createService(ApiService.class).getCommonConfigObsevable(jsonArray.toString());
            RxSchedulingHelpers.ioToMain(ob).subscribe(new ChannelsConfigCallback(this, srlVersionKey, needRefresh));
        }
    }

    public final void showTabs(ArrayList<ChannelData> list) {
        // Skips the update once the fragment no longer has a context, such as a response arriving
        // after detach.
        if (getContext() == null) {
            return;
        }
        loadService.showCallback(SuccessCallback.class);

        // The incoming list is copied into channels.
        channels.clear();
        channels.addAll(list);

        // For a signed-in user, my_tribes is inserted right after each popular_on_more. The next
        // pass then sees my_tribes, which does not match, so [popular_on_more, sports] becomes
        // [popular_on_more, my_tribes, sports].
        if (AccountManager.getInstance().userId != null) {
            for (int i = 0; i < channels.size(); i++) {
                final ChannelData channel = channels.get(i);
                if (TextUtils.equals(channel.channelId, "popular_on_more")) {
                    channels.add(i + 1, new ChannelData("my_tribes", BaseApp.getAppContext().getString(R.string.my_tribes)));
                }
            }
        }

        // Each call replaces the old adapter with a new one.
        tabAdapter = new FollowTabAdapter(channels, tabListener);
        tabRecyclerView.setAdapter(tabAdapter);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Releases the FlagEvent subscription made in onAttach.
        RxEventBus.unregister(disposables);
    }

    @Override
    public final void onVisibleToUserChanged(boolean isVisibleToUser) {
        super.onVisibleToUserChanged(isVisibleToUser);
        // A hide is logged only after a recorded show. Shown at 1000 ms and hidden at 4000 ms logs
        // a duration of 3000 ms and resets the start to 0.
        if (isVisibleToUser) {
            lastVisibleTime = System.currentTimeMillis();
            Event event = Event.fromFragmentVisible(TribesFragment.this);
            EventCache.getInstance().add(event);
        } else if (lastVisibleTime > 0) {
            final long duration = System.currentTimeMillis() - lastVisibleTime;
            EventCache.getInstance().add(Event.fromFragmentUnVisible(TribesFragment.this, duration));
            lastVisibleTime = 0L;
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // The popular tab fragment may never have been stored or may have been collected, and
            // then nothing happens.
            final Reference<Fragment> ref = fragments.get("popular_on_more");
            final Fragment f = ref != null ? ref.get() : null;
            if (f instanceof TribeListFragment) {
                ((TribeListFragment) f).refreshIfStale();
            }
        }
    }
}
