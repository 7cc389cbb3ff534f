/*
 * Shows offline news grouped by channel and downloads new articles one channel at a time. When the
 * view is created, saved articles are loaded off the main thread into articleMap, which the
 * OfflineSubAdapter shares. The update button, the DownloadPanel callback and the settings result
 * each pick the channels, call resetProgress and then call downloadNextChannel. Each request's
 * callback stores its results in articleMap and the database, then calls downloadNextChannel again
 * until channelIndex passes the last channel, ending in onDownloadFinished. refreshContent uses
 * articleMap and hasCustomChannels to choose between the article list, the download panel and the
 * top settings bar.
 */
package com.fentedex.news.offline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.MixedCallbacks;
import androidx.room.SwitchCallbacks;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.common.widget.ToastFactory;
import com.fentedex.news.base.NewsBaseFragment;
import com.fentedex.news.data.ChannelData;
import com.fentedex.news.data.ChannelItem;
import com.fentedex.news.data.DBManager;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.db.entity.OfflineArticleList;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.newsdetail.ReaderSwitchDialog;
import com.galviza.news.more.ke.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.DisplayFormatter;

public class OfflineSubFragment extends NewsBaseFragment implements View.OnClickListener, DownloadPanel.ChannelSelectListener {
    public static final int DEFAULT_CODE = 0;
    public final ArrayList<OfflineChannelItem> channelItems = new ArrayList<>();
    /**
     * Maps a channel key to its articles, with the newest downloads first; the adapter shares this
     * map by reference, so its rows must be rebuilt after the map changes.
     */
    public final LinkedHashMap<String, List<OfflineArticleList>> articleMap = new LinkedHashMap<>();
    public RecyclerView recyclerView;
    public OfflineSubAdapter adapter;
    public final ApiService apiService = ApiClient.create(ApiService.class);;

    public DownloadPanel downloadPanel;
    /**
     * Channels queued for the current download run, taken in order by channelIndex.
     */
    public final ArrayList selectedChannels = new ArrayList();
    /**
     * Index of the next channel to request; downloadNextChannel increments it as the request is
     * built.
     */
    public int channelIndex = 0;
    public View rootView;
    /**
     * When the map is empty, true shows the top settings bar instead of the download panel;
     * resetProgress clears it.
     */
    public boolean hasCustomChannels;
    /**
     * Articles received in the current run, shown in the progress text and in the final toast.
     */
    public int downloadedCount = 0;
    public TextView updateButton;
    public ProgressView progressView;
    public TextView progressText;
    /**
     * Articles requested per channel, default 10; multiplying it by the channel count gives the
     * progress total.
     */
    public int articleUnit = 10;
    public View progressContainer;
    public View topSettingContainer;
    /**
     * Latest request sent, kept so that a tap on the progress view can cancel it.
     */
    public Call<BaseResponse<List<ListArticle>>> currentCall;

    public OfflineSubFragment() {
    }

    /**
     * Each OfflineChannelItem takes its channelName from the source's channelId and its channelId
     * from the source's channelName; the update button builds its items with the same pairing, and
     * downloadNextChannel relies on it.
     */
    public void loadChannelItems() {
        channelItems.clear();
        List<ChannelData> list = ChannelItem.getChannelItems();
        for (ChannelData d : list) {
            OfflineChannelItem channel = new OfflineChannelItem();
            channel.channelName = d.channelId;
            channel.channelId = d.channelName;
            channelItems.add(channel);
        }
    }

    /**
     * With any channel in articleMap the list is shown and the adapter is created on first use;
     * otherwise the list is hidden and either the top settings bar (when hasCustomChannels is set)
     * or the download panel appears.
     */
    public void refreshContent() {
        updateLastUpdateText();
        if (articleMap.size() > 0) {
            downloadPanel.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (adapter == null) {
                adapter = new OfflineSubAdapter(this, articleMap);
                topSettingContainer.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(adapter);
            } else if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            if (hasCustomChannels) {
                topSettingContainer.setVisibility(View.VISIBLE);
                downloadPanel.setVisibility(View.GONE);
            } else {
                topSettingContainer.setVisibility(View.GONE);
                downloadPanel.setVisibility(View.VISIBLE);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * DownloadPanel callback: replaces the queue with the chosen channels and the per-channel
     * count, then starts the chain.
     */
    @Override
    public void onStartDownload(ArrayList<OfflineChannelItem> arr, int unit) {
        selectedChannels.clear();
        selectedChannels.addAll(arr);
        articleUnit = unit;
        resetProgress();
        downloadNextChannel();
    }

    public void updateLastUpdateText() {
        // When no time has been saved the default is now, so interval is 0 and the text reads just
        // updated.
        long lastTime = PreferenceUtils.getPreferences().getLong("last_update_time_mils", System.currentTimeMillis());
        long interval = System.currentTimeMillis() - lastTime;
        String str;
        // Thresholds from the top are at least 48 hours, at least 24 hours, over one hour in whole
        // hours (e.g. 12,000,000 ms gives 3), over five minutes in whole minutes, and otherwise
        // just updated. The largest product, 172,800,000, fits in an int.
        if (interval >= 2 * 24 * 3600 * 1000) {
            str = BaseApp.getAppContext().getString(R.string.downloa_new_articles);
        } else if (interval >= 24 * 3600 * 1000) {
            str = BaseApp.getAppContext().getString(R.string.updated_1_d_ago);
        } else if (interval > 3600 * 1000) {
            str = DisplayFormatter.getFormattedString(BaseApp.getAppContext(), R.string.updated_h_prefix_ago, (interval / (3600 * 1000)));
        } else if (interval > 5 * 60 * 1000) {
            str = DisplayFormatter.getFormattedString(BaseApp.getAppContext(), R.string.updated_min_prefix_ago, (interval / (60 * 1000)));
        } else {
            str = BaseApp.getAppContext().getString(R.string.just_updated);
        }
        updateButton.setText(str);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SETTING_CHANGED) {
                if (data != null) {
                    List<OfflineChannelItem> selectList = data.getParcelableArrayListExtra("key_selected_list");
                    articleUnit = data.getIntExtra("key_selected_article_unit", 10);
                    if (selectList != null && selectList.size() > 0) {
                        selectedChannels.clear();
                        selectedChannels.addAll(selectList);
                        // resetProgress clears hasCustomChannels, so it must run before the flag
                        // is set to true here.
                        resetProgress();
                        hasCustomChannels = true;
                        loadChannelItems();
                        downloadPanel.setData(channelItems, true);
                        downloadNextChannel();
                    }
                }
            } else if (requestCode == VIEW_ARTICLE_LIST) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.setting_btn) {
            Intent configintent = new Intent(getActivity(), OfflineSettingsActivity.class);
            configintent.putParcelableArrayListExtra("key_channel_list", channelItems);
            startActivityForResult(configintent, SETTING_CHANGED);
        } else if (id == R.id.clear_btn) {
            if (getActivity() != null) {
                ReaderSwitchDialog dialog = new ReaderSwitchDialog(getActivity());
                dialog.titleRes = R.string.clear_offline_tip;
                TextView titleView = dialog.titleView;
                if (titleView != null) {
                    titleView.setText(R.string.clear_offline_tip);
                }
                dialog.confirmTextRes = R.string.confirm;
                TextView confirmTextView = dialog.confirmView;
                if (confirmTextView != null) {
                    confirmTextView.setText(R.string.confirm);
                }
                dialog.listener = new ReaderSwitchDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Clears memory at once and deletes stored rows on a background executor;
                        // refreshContent then shows the download panel because hasCustomChannels
                        // is false.
                        articleMap.clear();
                        RxExecutors.execute(new Runnable() {
                            @Override
                            public void run() {
                                DBManager.getInstance(BaseApp.getAppContext()).offlineArticleDao().deleteAllItems();
                            }
                        });
                        hasCustomChannels = false;
                        refreshContent();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                };
                dialog.show();
            }
        } else if (id == R.id.progress_view) {
            if (currentCall != null) {
                currentCall.cancel();
                progressContainer.setVisibility(View.GONE);
                progressView.setProgress(0.0f);
                topSettingContainer.setVisibility(View.VISIBLE);
                onDownloadFinished();
            }
        } else if (id == R.id.update_btn) {
            // resetProgress runs before the channels are chosen, so the progress bar shows even
            // when the channels come from preferences.
            resetProgress();
            if (selectedChannels.size() == 0) {
                 // try to load download config
                articleUnit = PreferenceUtils.getPreferences().getInt("settins_channel_article_unit", 10);
                // A comma-separated list of channel ids; every source channel whose channelId
                // appears in it is queued, in source order.
                String idsString = PreferenceUtils.getPreferences().getString("settings_channel_list", null);
                List<String> idList = null;
                if (idsString != null) {
                    idList = Arrays.asList(idsString.split(","));
                }
                List<ChannelData> list = ChannelItem.getChannelItems();
                if (idList != null) {
                    for (ChannelData d : list) {
                        if (idList.contains(d.channelId)) {
                            OfflineChannelItem channel = new OfflineChannelItem();
                            channel.channelName = d.channelId;
                            channel.channelId = d.channelName;
                            selectedChannels.add(channel);
                        }
                    }
                }
                // otherwise fall back to the first two channels
                if (selectedChannels.size() == 0) {
                    // Expects ChannelItem.getChannelItems to return at least two entries; with
                    // fewer, list.get throws IndexOutOfBoundsException.
                    for (int i = 0; i < 2; i++) {
                        OfflineChannelItem channel = new OfflineChannelItem();
                        ChannelData data = list.get(i);
                        channel.channelName = data.channelId;
                        channel.channelId = data.channelName;
                        selectedChannels.add(channel);
                    }
                }
            }
            downloadNextChannel();
            // The time is saved when the download starts, not when it ends, because
            // downloadNextChannel only sends the first request.
            PreferenceUtils.getPreferences().edit().putLong("last_update_time_mils", System.currentTimeMillis()).apply();
            updateLastUpdateText();
        }
    }

    /**
     * Request codes for the settings screen and the full article list; onActivityResult routes on
     * them, so they must differ.
     */
    public static final int SETTING_CHANGED = 123;
    public static final int VIEW_ARTICLE_LIST = 456;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadChannelItems();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A kept root view is detached from its old parent and reused, because a view cannot be
        // added to a second parent; the widgets found below stay bound.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_offline_sub, container, false);
        recyclerView = rootView.findViewById(R.id.recycler);
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);

        updateButton = rootView.findViewById(R.id.update_btn);
        Drawable historyTopDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.ic_history);
        updateButton.setCompoundDrawablesRelativeWithIntrinsicBounds(historyTopDrawable, null, null, null);
        updateButton.setOnClickListener(this);
        updateLastUpdateText();

        TextView clearButton = rootView.findViewById(R.id.clear_btn);
        Drawable clearTopDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.ic_delete);
        clearButton.setCompoundDrawablesRelativeWithIntrinsicBounds(clearTopDrawable, null, null, null);
        clearButton.setOnClickListener(this);

        TextView settingButton = rootView.findViewById(R.id.setting_btn);
        Drawable settingTopDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.ic_setting);
        settingButton.setCompoundDrawablesRelativeWithIntrinsicBounds(settingTopDrawable, null, null, null);
        settingButton.setOnClickListener(this);

        downloadPanel = rootView.findViewById(R.id.download_panel);
        downloadPanel.setData(channelItems, true);
        downloadPanel.setClickListener(this);

        progressView = rootView.findViewById(R.id.progress_view);
        progressText = rootView.findViewById(R.id.progress_tv);
        progressContainer = rootView.findViewById(R.id.progress_container);
        progressView.setOnClickListener(this);

        topSettingContainer = rootView.findViewById(R.id.top_setting_container);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateLastUpdateText();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared so that the loader fills an empty map when the view is created again.
        articleMap.clear();
        final List<ChannelData> channels = ChannelItem.getChannelItems();
        // load on the io thread, deliver on the main thread
        Flowable.create(new ChannelArticleLoader(this, channels), BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SwitchCallbacks(2), new MixedCallbacks(1), new FragmentRefreshTask(this), FlowableInternalHelper.RequestMax.INSTANCE);
    }


    /**
     * Called at the start of every run; channelIndex and downloadedCount must be zero before
     * downloadNextChannel computes progress.
     */
    public void resetProgress() {
        downloadPanel.setVisibility(View.GONE);
        topSettingContainer.setVisibility(View.GONE);
        progressContainer.setVisibility(View.VISIBLE);
        channelIndex = 0;
        downloadedCount = 0;
        hasCustomChannels = false;
    }

    /**
     * Refreshes the layout, then toasts the number of articles received, or the failure text when
     * none arrived.
     */
    public void onDownloadFinished() {
        refreshContent();
        if (downloadedCount > 0) {
            String str = DisplayFormatter.getFormattedString(getContext(), R.string.successfully_downloaded_prefix, downloadedCount);
            ToastFactory.makeToast(Toast.LENGTH_SHORT, str).show();
        } else {
            ToastFactory.makeToast(Toast.LENGTH_SHORT, BaseApp.getAppContext().getString(R.string.failed_download)).show();
        }
    }

    /**
     * Runs once per channel plus once more. It draws progress for the channels already handled,
     * e.g. one of three gives 0.33 against a total of 3 × 10 = 30, then either finishes or sends
     * the next request, whose callback calls back here. An empty queue finishes at once with the
     * failure toast.
     */
    public void downloadNextChannel() {
        int total = selectedChannels.size() * articleUnit;
        progressView.setProgress(1.0f * channelIndex / selectedChannels.size());
        progressText.setText(DisplayFormatter.getFormattedString(BaseApp.getAppContext(),
                R.string.downloading_articles_prefix,
                downloadedCount,
                total));
        if (channelIndex >= selectedChannels.size()) {
            // finished
            onDownloadFinished();
            progressView.setProgress(0.0f);
            topSettingContainer.setVisibility(View.VISIBLE);
            progressContainer.setVisibility(View.GONE);
            return;
        }
        topSettingContainer.setVisibility(View.GONE);
        progressContainer.setVisibility(View.VISIBLE);
        OfflineChannelItem item = (OfflineChannelItem) selectedChannels.get(channelIndex++);
        String id = item.channelName;
        String channelId = item.channelId;
        currentCall = apiService.getOfflineArticles(id, articleUnit);
        currentCall.enqueue(new Callback<BaseResponse<List<ListArticle>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<ListArticle>>> call, Response<BaseResponse<List<ListArticle>>> response) {
                // Returns when the screen is gone or the call was cancelled, which stops the chain
                // without finishing it.
                if (getActivity() == null || getActivity().isFinishing() || call.isCanceled() || isDetached()) {
                    return;
                }
                if (response.isSuccessful()) {
                    // Only bizCode 10000 counts; any other body or HTTP error adds nothing but
                    // still moves on to the next channel.
                    if (response.body() != null && response.body().bizCode == 10000) {
                        List<OfflineArticleList> list = articleMap.get(id);
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        final List<OfflineArticleList> fList = new ArrayList<>();
                        final List<ListArticle> articles = response.body().data;
                        downloadedCount += articles.size();
                        for (ListArticle article : articles) {
                            OfflineArticleList dbItem = new OfflineArticleList();
                            dbItem.setArticleId(article.id);
                            dbItem.setArticleTitle(article.title);
                            dbItem.setChannelId(id);
                            dbItem.setBody(article.body);
                            dbItem.setChannelName(channelId);
                            // Each article goes to index 0, so a response [A, B, C] added to a
                            // list [X] gives [C, B, A, X]; this in-memory copy carries only id,
                            // title, body and channel, while the fuller copy in fList is the one
                            // stored.
                            list.add(0, dbItem);

                            OfflineArticleList articleList = new OfflineArticleList();
                            articleList.setArticleId(article.id);
                            articleList.setArticleTitle(article.title);
                            articleList.setBody(article.body);
                            articleList.setReleaseTime(article.releaseTime);
                            articleList.setUpdateTime(article.postTime);
                            articleList.setOriginUrl(article.originUrl);
                            articleList.setChannelName(channelId);
                            articleList.setChannelId(id);
                            articleList.setLogoImgUrl(article.publisher == null ? null : article.publisher.logo);
                            articleList.setSource(article.publisher == null ? null : article.publisher.name);
                            articleList.setHeaderLogoUrl(article.headerLogoUrl);
                            fList.add(articleList);
                        }

                        articleMap.put(id, list);
                        // The first result creates the adapter; later results rebuild its rows
                        // from the map before redrawing.
                        if (adapter == null) {
                            adapter = new OfflineSubAdapter(OfflineSubFragment.this, articleMap);
                            recyclerView.setAdapter(adapter);
                        } else if(adapter != null) {
                            adapter.articleMap = articleMap;
                            adapter.buildItems();
                            adapter.notifyDataSetChanged();
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        // The database insert runs off the main thread, and the next request is
                        // sent without waiting for it.
                        RxExecutors.execute(new Runnable() {
                            @Override
                            public void run() {
                                DBManager.getInstance(BaseApp.getAppContext()).offlineArticleDao().insertAll(fList);
                            }
                        });
                    }
                }
                downloadNextChannel();
            }

            @Override
            public void onFailure(Call<BaseResponse<List<ListArticle>>> call, Throwable t) {
                if (getActivity() == null || getActivity().isFinishing() || call.isCanceled() || isDetached()) {
                    return;
                }
                // A network failure ends the whole run instead of trying the remaining channels.
                onDownloadFinished();
                progressView.setProgress(0.0f);
                topSettingContainer.setVisibility(View.VISIBLE);
                progressContainer.setVisibility(View.GONE);
            }
        });
    }

}
