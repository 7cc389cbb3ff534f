/*
 * Abstract RecyclerView row holder for article-style feed items: it binds an item taken from an
 * AdapterPresenter, sets up view reporting on item views that implement FragmentVisibleAware,
 * fills a topic tag row, and drives a follow-recommend panel inflated from a ViewStub. bind stores
 * the item, channel id and presenter, then either applies partial payload updates or does a full
 * rebind that ends in the subclass's bindItemContent. The click, report and intent helpers read
 * the adapter and channelId fields that bind sets, so they only work after a bind. Audio playback
 * is split in two: playAudio decides whether the playlist must be replaced and may fetch a feed
 * audio list, and the static playAudioArticle later consumes the needsPlaylistStart flag, counts
 * down audioLatch and seeks the player to the article.
 */
package com.fentedex.news.adapter.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.listening.AudioEvent;
import app.listening.AudioPlayer;
import app.followlist.FeedViewType;
import app.audio.ExecutorHolder;
import app.audio.PlayListStore;
import app.audio.PlaybackConnector;
import app.topics.MyTopicsFragmentAdapter;
import tags.TagViewFactory;
import visibility.FragmentVisibleAware;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.AppPreferences;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.utils.ServiceLocator;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.adapter.AudioPlayListener;
import com.fentedex.news.adapter.DataCallback;
import com.fentedex.news.adapter.FollowRecommendListAdapter;
import com.fentedex.news.config.Config;
import com.fentedex.news.data.ArticleSource;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.RelatedTopicsBean;
import com.fentedex.news.data.SpecialCoverageVOBean;
import com.fentedex.news.data.TopicVOBean;
import com.fentedex.news.data.TrendsForYouData;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.newsdetail.NewsDetailActivity;
import com.fentedex.news.synolor.SynoLorActivity;
import com.fentedex.news.video.data.CommentsGroupData;
import com.fentedex.news.widget.FollowRecommendPanel;
import com.netease.tech.uibus.UIBusService;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Generic over the item type T that the presenter returns for this row; subclasses supply view
 * lookup in initViews and item-specific drawing in bindItemContent.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public static final int defaultFlag = 0;

    @NonNull
    public final FragmentActivity activity;

    @NonNull
    public final Fragment fragment;

    /**
     * data which would be handled in this ViewHolder.
     */
    public T data;
    /**
     * Refreshed from the presenter on every bind and copied into report builders and detail
     * intents.
     */
    public String channelId;
    /**
     * Set on every bind; playAudio returns early while it is null, but the intent, click and
     * playlist code dereferences it directly.
     */
    public AdapterPresenter adapter;
    /**
     * Looked up lazily through ServiceLocator the first time openShortLink needs it, then reused.
     */
    public UIBusService uiBusService;

    /**
     * Stays null until loadFollowRecommend or setFollowRecommendExpanded finds it in the item
     * view.
     */
    @Nullable
    public AppCompatImageView followRecommendIcon;

    /**
     * Found once in the constructor; it is null for layouts without the stub, and every
     * follow-recommend method then skips the stub steps.
     */
    @Nullable
    public ViewStub followRecommendStub;

    /**
     * Only assigned by loadFollowRecommend, so a full bind can restore an expanded panel only
     * after that method has run at least once on this holder.
     */
    @Nullable
    public FollowRecommendPanel followRecommendPanel;

    /**
     * The stub lookup happens before initViews, so subclasses can already use followRecommendStub
     * inside initViews. The long-click listener covers the whole item view.
     */
    public BaseViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View view) {
        super(view);
        this.fragment = fragment;
        this.activity = activity;
        this.followRecommendStub = view.findViewById(R.id.panel_follow_recommend_viewstub);
        initViews(view);
        System.currentTimeMillis();
        view.setOnLongClickListener(new RecommendLongClickListener(this));
    }

    /**
     * Runs inside the base constructor, so field initializers declared in a subclass have not run
     * yet when this is called.
     */
    public abstract void initViews(@NonNull View view);

    public void onChannelIdChanged(String channelId) {
    }

    /**
     * The cast to T is unchecked, so a presenter returning another type fails only where a
     * subclass uses the data. A non-empty payload list takes the light path and skips tag,
     * reporting and bindItemContent work.
     */
    public final void bind(int position, AdapterPresenter presenter, List<Object> payloads) {
        System.currentTimeMillis();

        this.data = (T) presenter.getData(position);
        this.channelId = presenter.getChannelId();
        this.adapter = presenter;

        if (payloads != null && !payloads.isEmpty()) {
            bindPayloads(position, presenter, payloads);
        } else {
            // set report visible aware
            if (data instanceof ListArticle) {
                if (itemView instanceof FragmentVisibleAware) {
                    FragmentVisibleAware fragmentVisibleAware = (FragmentVisibleAware) itemView;
                    Report.Builder builder = createReportBuilder((ListArticle) data);
                    if (builder != null) {
                        boolean ignore;
                        // For the "for_you" channel, a "channel_list" refer or a FeedViewType
                        // adapter, detach events are always ignored. Otherwise ignore becomes true
                        // when the builder's refer is one of the listed pages, or when its object
                        // type is "4" with refer "recommend_list". For example, refer
                        // "search_news" in channel "world" gives true, while refer "home" gives
                        // false.
                        if (!"for_you".equals(channelId) && !"channel_list".equals(getRefer())
                                && !(adapter instanceof FeedViewType)) {
                            String refer = builder.refer;
                            ignore = "for_you".equals(builder.channelId) || "channel_list".equals(refer)
                                    || ("4".equals(builder.objectType) && "recommend_list".equals(refer))
                                    || "me_page".equals(refer)
                                    || "tribe_page_latest".equals(refer) || "tribe_page_hot".equals(refer)
                                    || "follow_page_latest".equals(refer) || "follow_page_hot".equals(refer)
                                    || "special_topic_readmore".equals(refer) || "special_topic_hot".equals(refer)
                                    || "special_topic_latest".equals(refer) || "search_news".equals(refer)
                                    || "search_posts".equals(refer);
                        } else {
                            ignore = true;
                        }
                        // The ignore flag and the builder are handed over before the come-in time
                        // is refreshed, so the visibility tracker starts a new view span with this
                        // item's report data.
                        fragmentVisibleAware.setIgnoreDetachEvent(ignore);
                        fragmentVisibleAware.setViewReportBuilder(builder);
                        fragmentVisibleAware.updateComeInTime();
                    }
                }
            }
            // set report visible aware
            if (data instanceof TrendsForYouData) {
                if (itemView instanceof FragmentVisibleAware) {
                    FragmentVisibleAware fragmentVisibleAware = (FragmentVisibleAware) itemView;
                    // Trend and comment-group rows carry no article, so the builder is made from
                    // an empty ListArticle and only the refer and channel values are meaningful.
                    // Detach events are always ignored for these rows.
                    Report.Builder builder = createReportBuilder(new ListArticle());
                    fragmentVisibleAware.setIgnoreDetachEvent(true);
                    if (builder != null) {
                        fragmentVisibleAware.setViewReportBuilder(builder);
                    }
                }
            }
            // set report visible aware
            if (data instanceof CommentsGroupData) {
                if (itemView instanceof FragmentVisibleAware) {
                    FragmentVisibleAware fragmentVisibleAware = (FragmentVisibleAware) itemView;
                    Report.Builder builder = createReportBuilder(new ListArticle());
                    fragmentVisibleAware.setIgnoreDetachEvent(true);
                    if (builder != null) {
                        fragmentVisibleAware.setViewReportBuilder(builder);
                    }
                }
            }

            // Recycled holders still hold the previous item's tags, so the container is hidden and
            // emptied on every full bind before it is refilled.
            ViewGroup topicsContainer = itemView.findViewById(R.id.title_topics_container);
            if (topicsContainer != null) {
                topicsContainer.setVisibility(View.GONE);
            }
            if (topicsContainer != null && topicsContainer.getChildCount() > 0) {
                topicsContainer.removeAllViews();
            }
            if (data instanceof ListArticle) {
                ListArticle article = (ListArticle) data;
                // 特殊专题
                SpecialCoverageVOBean specialCoverageVOBean = article.specialCoverageVO;
                // The special coverage tag is added first and takes one of the topic slots counted
                // below.
                boolean hasSynoLor = specialCoverageVOBean != null;
                if (hasSynoLor) {
                    String content = specialCoverageVOBean.getTips();
                    if (topicsContainer != null) {
                        topicsContainer.setVisibility(View.VISIBLE);
                        topicsContainer.addView(TagViewFactory.create(itemView.getContext(), content, new ArticleClickListener(this, article, 0)));
                    }
                }
                //topic
                TopicVOBean topicVOBean = article.topicVO;
                if (topicVOBean != null && topicVOBean.getTopicList() != null && !topicVOBean.getTopicList().isEmpty()) {
                    if (topicsContainer != null) {
                        topicsContainer.setVisibility(View.VISIBLE);
                    }
                    // Big-picture rows allow 3 tags and other rows allow 5, with one fewer when a
                    // special coverage tag is present. For example, a BigPicViewHolder with
                    // special coverage and 6 topics shows the coverage tag plus 2 topic tags.
                    int defaultTopicCount = this instanceof BigPicViewHolder ? 3 : 5;


                    int topicCount = hasSynoLor ? defaultTopicCount - 1 : defaultTopicCount;
                    for (int i = 0; i < topicVOBean.getTopicList().size() && i < topicCount; i++) {
                        RelatedTopicsBean topicsBean = topicVOBean.getTopicList().get(i);
                        if (topicsContainer != null) {
                            topicsContainer.addView(TagViewFactory.create(itemView.getContext(), topicsBean.getTopicName(), new ActionClickListener(0, this, topicsBean)));
                        }
                    }
                }
            }

            if (followRecommendPanel != null) {
                followRecommendPanel.setRefer(getRefer() + "_recommended");
            }
            // Recommend data lives on the article, so the expanded or collapsed state survives
            // recycling. An expanded state is restored only when the panel already exists; a
            // collapsed state just shows the down arrow.
            FollowRecommendListData recommendListData = getListArticle() != null ? getListArticle().recommendListData : null;
            if (recommendListData != null && recommendListData.getSize() > 0) {
                if (recommendListData.isExpanded()) {
                    if (followRecommendPanel != null) {
                        followRecommendPanel.setData(recommendListData);
                        setFollowRecommendExpanded(true);
                    }
                } else {
                    setFollowRecommendExpanded(false);
                }
            }
            // Runs last, after the shared data, tags and follow-recommend state are in place.
            bindItemContent();
        }

        System.currentTimeMillis();
    }

    public abstract void bindItemContent();

    @Nullable
    private ListArticle getListArticle() {
        if (data instanceof ListArticle) {
            return (ListArticle) data;
        }
        return null;
    }

    /**
     * View-report builder with event type "01" and object type "0". Status is "offline" or null,
     * and play mode is "listen" only for audio articles. bind calls this for every ListArticle
     * row, and a null return there skips reporting setup.
     */
    public Report.Builder createReportBuilder(ListArticle article) {
        Report.Builder builder = new Report.Builder();
        builder.objectId = article.id;
        builder.sid = article.sid;
        builder.status = article.isOffline ? "offline" : null;
        builder.title = article.title;
        builder.eventType = "01";
        builder.refer = getRefer();
        builder.channelId = channelId;
        builder.playMode = article.isAudio ? "listen" : null;
        builder.objectType = "0";
        builder.synoLorId = getSpecialCoverageId(article);
        return builder;
    }

    /**
     * adapter must be non-null here because the play list name is read from it. The whole article
     * is passed along as an extra next to its id and sid.
     */
    public Intent createDetailIntent(ListArticle article) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra("key_news_id", article.id);
        intent.putExtra("channel_id", channelId);
        intent.putExtra("key_like_number", article.likeNum);
        intent.putExtra("article", article);
        intent.putExtra("sid", article.sid);
        intent.putExtra("play_list_name", adapter.getPlayListName());
        return intent;
    }

    /**
     * Click-report builder with event type "10" and zero duration. Unlike the view builder, status
     * is always set, to "Offline" or "Online".
     */
    public Report.Builder createClickReportBuilder(ListArticle article) {
        Report.Builder builder = new Report.Builder();
        builder.channelId = channelId;
        builder.objectId = article.id;
        builder.sid = article.sid;
        builder.shortLink = article.shortLink;
        builder.objectType = "0";
        builder.refer = this.getRefer();
        builder.eventType = "10";
        builder.duration = 0L;
        builder.status = article.isOffline ? "Offline" : "Online";
        builder.playMode = article.isAudio ? "listen" : null;
        builder.synoLorId = getSpecialCoverageId(article);
        return builder;
    }

    /**
     * Returns null when the article or its special coverage is missing.
     */
    public static String getSpecialCoverageId(ListArticle article) {
        return article != null && article.specialCoverageVO != null ? article.specialCoverageVO.getId() : null;
    }

    @Nullable
    public final String getRefer() {
        // Null before the first bind, because the adapter is only set there.
        return adapter != null ? adapter.getRefer() : null;
    }

    /**
     * Only the first payload is checked. A "follow" payload whose publisher is no longer followed
     * hides the icon and panel and clears the article's recommend data, so the next full bind does
     * not bring the panel back.
     */
    public void bindPayloads(int position, AdapterPresenter presenter, List<Object> payloads) {
        if (payloads != null && payloads.size() > 0) {
            Object object = payloads.get(0);
            if (object instanceof String && TextUtils.equals((String) object, "follow")) {
                if (data instanceof ListArticle) {
                    ArticleSource source = ((ListArticle) data).publisher;
                    if (source != null && !source.isFollow) {
                        if (followRecommendIcon != null) {
                            followRecommendIcon.setVisibility(View.GONE);
                        }
                        if (followRecommendPanel != null) {
                            followRecommendPanel.setVisibility(View.GONE);
                        }
                        if (getListArticle() != null) {
                            getListArticle().recommendListData = null;
                        }
                    }
                }
            }
        }
    }

    /**
     * Linear search by article id. It returns -1 for a null id, a null or empty list, or no match.
     */
    private static int indexOfArticle(String newsId, List<ListArticle> articleList) {
        if (articleList == null || articleList.isEmpty() || newsId == null) {
            return -1;
        }
        for (int i = 0; i < articleList.size(); i++) {
            ListArticle article = articleList.get(i);
            if (TextUtils.equals(newsId, article.id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Set by playAudio when the player's playlist must be replaced; cleared by playAudioArticle
     * once that replacement is done.
     */
    public boolean needsPlaylistStart;

    /**
     * Created with a count of one for each feed audio fetch and counted down in playAudioArticle.
     */
    @Nullable
    public CountDownLatch audioLatch;

    @Nullable
    public Call<BaseResponse<List<ListArticle>>> feedAudioCall;

    /**
     * Fetches the audio list for the article. The latch and call are replaced on each call. A
     * cancelled call's response is dropped, and only a successful body with bizCode 10000 is
     * handed to a BackgroundTask on the shared executor.
     */
    private void loadFeedAudioList(ListArticle article) {
        audioLatch = new CountDownLatch(1);
        feedAudioCall = ApiClient.create(ApiService.class).getFeedAudioList(article.id);
        feedAudioCall.enqueue(new Callback<BaseResponse<List<ListArticle>>>() {
            @Override
            public void onResponse(@Nullable Call<BaseResponse<List<ListArticle>>> call,
                                   @Nullable Response<BaseResponse<List<ListArticle>>> response) {
                if (call != null && call.isCanceled()) {
                    return;
                }
                if (response != null && response.isSuccessful() && response.body() != null) {
                    if (response.body().bizCode == 10000) {
                        List<ListArticle> audioArticles = response.body().data;
                        ExecutorHolder.getInstance().executor.execute(new BackgroundTask(0, BaseViewHolder.this, audioArticles));
                    }
                }
            }

            @Override
            public void onFailure(@Nullable Call<BaseResponse<List<ListArticle>>> call, @Nullable Throwable t) {

            }

        });
    }

    /**
     * Returns early when there is no adapter, the article is already playing, or it has no audio
     * URL. A pending feed fetch is cancelled so that a late response cannot overwrite the new
     * request.
     */
    final void playAudio(ListArticle article) {
        if (adapter == null) {
            return;
        }
        if (article.isAudioPlaying) {
            return;
        }
        if (article.audioVO == null) {
            return;
        }
        if (TextUtils.isEmpty(article.audioVO.audioUrl)) {
            return;
        }

        if (feedAudioCall != null && feedAudioCall.isExecuted()) {
            feedAudioCall.cancel();
        }

        // The playlist is replaced when the player's list name differs from the adapter's or the
        // article is not in it. For example, with player list "news" holding ids a and b and the
        // adapter also on "news", tapping c gives index -1 and forces a reset. With no player yet,
        // a reset is always flagged.
        PlaybackConnector connector = PlaybackConnector.getInstance();
        AudioPlayer player = connector.player;
        if (player != null) {
            ArrayList<ListArticle> audioArticles = player.getPlaylistItems();
            if (adapter.isFeedAudioList()) {
                // 判断是否需要重新设置播放列表
                if (!TextUtils.equals(player.getPlayListName(), adapter.getPlayListName())
                        || indexOfArticle(article.id, audioArticles) == -1) {
                    loadFeedAudioList(article);
                    needsPlaylistStart = true;
                }
            } else {
                // 判断是否需要重新设置播放列表
                if (!TextUtils.equals(player.getPlayListName(), adapter.getPlayListName())
                        || indexOfArticle(article.id, audioArticles) == -1) {
                    needsPlaylistStart = true;
                }
            }
        } else {
            if (adapter.isFeedAudioList()) {
                loadFeedAudioList(article);
            }
            needsPlaylistStart = true;
        }
        // Connecting the listener is what later leads to playback; the event and the "audio_play"
        // report are sent immediately, without waiting for the connection.
        connector.connect(new AudioPlayListener(this, article));
        RxEventBus.Holder.INSTANCE.post(new AudioEvent(1));

        Report.Builder builder = new Report.Builder();
        builder.channelId = channelId;
        builder.objectId = article.id;
        builder.objectType = "0";
        builder.refer = this.getRefer();
        builder.eventType = "audio_play";
        builder.duration = 0L;
        builder.playMode = article.isAudio ? "listen" : null;
        androidx.core.os.ReportHelpers.submit(builder);
    }

    /**
     * Feed-audio adapters play the article directly under their list name; other adapters install
     * their whole audio list. Either way the latch is released. The player then seeks to the
     * article's index, for example index 1 for b in [a, b, c], and plays; nothing is sought when
     * the article is missing from the list.
     */
    public static void playAudioArticle(BaseViewHolder holder, ListArticle article, AudioPlayer player) {
        if (holder.needsPlaylistStart) {
            if (holder.adapter.isFeedAudioList()) {
                player.playArticle(article, holder.adapter.getPlayListName());
            } else {
                player.setPlaylist(holder.adapter.getPlayListName(), holder.adapter.getAudioArticleList());
            }
            holder.needsPlaylistStart = false;
        }
        if (holder.audioLatch != null) {
            holder.audioLatch.countDown();
        }
        ArrayList<ListArticle> audioArticles = player.getPlaylistItems();
        int position = indexOfArticle(article.id, audioArticles);
        if (position != -1) {
            player.seekTo(position);
            player.play();
        }
    }

    /**
     * Hides the stub and icon and clears the panel's data, but keeps the article's
     * recommendListData, so a later bind can show the panel again.
     */
    public void hideFollowRecommend() {
        if (followRecommendStub != null) {
            followRecommendStub.setVisibility(View.GONE);
        }
        if (followRecommendIcon != null) {
            followRecommendIcon.setVisibility(View.GONE);
        }
        if (followRecommendPanel != null) {
            followRecommendPanel.setData(null);
        }
    }

    /**
     * Marks the article as read both on the object and through the adapter, records the A/B click,
     * and stores the adapter's audio list in PlayListStore before navigating. The click report is
     * submitted whichever screen opens.
     */
    public void onItemClick(ListArticle article) {
        //点击设置已读
        article.isClicked = true;
        adapter.setClicked(article.id, true);
        reportAbClick(article.id);
        ReportUtils.trackEvent("news_clicked", "channel", channelId);

        PlayListStore.getInstance().setPlayList(adapter.getPlayListName(), adapter.getAudioArticleList());
        if (!openShortLink(article)) {
            // A special topic opens its own screen, except when already inside
            // SynoLorActivity, to avoid nesting.
            if (article.specialCoverageVO != null && !TextUtils.isEmpty(article.specialCoverageVO.getId())
                    && !(activity instanceof SynoLorActivity)) {
                SynoLorActivity.Launcher.start(activity, article.specialCoverageVO.getId(), article, getRefer());
            } else {
                Intent intent = createDetailIntent(article);
                // The "listening" channel starts the detail screen from the application context,
                // which Android allows only with FLAG_ACTIVITY_NEW_TASK. All other channels start
                // it from the fragment with request code 123, so the fragment receives the result.
                if (TextUtils.equals(channelId, "listening")) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApp.getInstance().startActivity(intent);
                } else {
                    fragment.startActivityForResult(intent, 123);
                }
            }
        }

        // 浏览上报埋点数据
        Report.Builder builder = createClickReportBuilder(article);
        if (builder != null) {
            androidx.core.os.ReportHelpers.submit(builder);
        }
    }

    /**
     * Returns true only when a UIBusService is available and it accepts the link; a false result
     * makes onItemClick fall back to its own navigation.
     */
    public final boolean openShortLink(ListArticle article) {
        if (article == null || TextUtils.isEmpty(article.shortLink)) {
            return false;
        }
        if (uiBusService == null) {
            uiBusService = ServiceLocator.get(UIBusService.class);
        }
        return uiBusService != null && uiBusService.openUri(article.shortLink, null);
    }

    /**
     * Making the stub visible inflates it, which is why the panel and icon are looked up only
     * afterwards. With force, the panel stays hidden until data arrives and is tagged with the
     * author id, or "" when there is no publisher.
     */
    public final void loadFollowRecommend(boolean force) {
        if (followRecommendStub != null) {
            followRecommendStub.setVisibility(View.VISIBLE);
        }
        followRecommendPanel = itemView.findViewById(R.id.panel_follow_recommend);
        if (followRecommendPanel != null) {
            followRecommendPanel.setRefer(getRefer() + "_recommended");
        }
        followRecommendIcon = itemView.findViewById(R.id.iv_follow_recommend);

        if (force && followRecommendPanel != null && getListArticle() != null) {
            ListArticle article = getListArticle();
            String authorId = article.publisher != null ? article.publisher.authorId : "";
            followRecommendPanel.setVisibility(View.GONE);
            followRecommendPanel.setClearListener(new FollowRecommendListAdapter.FollowActionListener() {
                @Override
                public void onItemClick(FollowLabelData data) {
                }

                @Override
                public void onEmptyAction() {
                    if (followRecommendPanel != null) {
                        followRecommendPanel.setVisibility(View.GONE);
                    }
                    if (followRecommendIcon != null) {
                        followRecommendIcon.setVisibility(View.GONE);
                    }
                }
            });
            followRecommendPanel.setTag(authorId);
            followRecommendPanel.loadData(2, authorId, article.id, new DataCallback() {
                @Override
                public void onGetData(Object value) {
                    FollowRecommendListData data = (FollowRecommendListData) value;
                    // The tag check drops results that arrive after the panel was reloaded for a
                    // different author. Only non-empty results are stored on the article and
                    // expand the panel.
                    if (TextUtils.equals(data.getFollowId(), (String) followRecommendPanel.getTag())) {
                        if (data.getSize() > 0) {
                            followRecommendPanel.setData(data);
                            article.recommendListData = data;
                            setFollowRecommendExpanded(data.getSize() > 0);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {

                }
            });
        }
    }

    /**
     * Does nothing for layouts without the stub. The icon shows an up arrow when expanded and a
     * down arrow when collapsed, and its click listener receives the current state. The state is
     * also written into the article's recommend data so the next bind restores it.
     */
    public final void setFollowRecommendExpanded(boolean isExpanded) {
        if (followRecommendStub != null) {
            followRecommendStub.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            followRecommendIcon = itemView.findViewById(R.id.iv_follow_recommend);
            if (followRecommendIcon != null) {
                followRecommendIcon.setImageResource(isExpanded ? R.drawable.ic_follow_up : R.drawable.ic_follow_down);
                followRecommendIcon.setVisibility(View.VISIBLE);
                followRecommendIcon.setOnClickListener(new ToggleClickListener(this, isExpanded));
            }
            FollowRecommendListData data = getListArticle() != null ? getListArticle().recommendListData : null;
            if (data != null) {
                data = getListArticle() != null ? getListArticle().recommendListData : null;
                data.setExpanded(isExpanded);
            }
        }
    }

    /**
     * True only for MyTopicsFragmentAdapter and FeedViewType adapters.
     */
    public final boolean isFollowRecommendSupported() {
        return adapter instanceof MyTopicsFragmentAdapter
                || adapter instanceof FeedViewType;
    }

    /**
     * Only article ids present in Config.titleOverrides take part. The group comes from the
     * "latest_news_a" preference, which defaults to group B. For example, a listed id in group A
     * with override "X" returns "X" and logs event_a_show, while group B keeps the original title
     * and logs event_b_show. A show event is logged on every call for listed articles.
     */
    public static String getTitleForAbTest(ListArticle article) {
        String title = article.title;
        String articleId = article.id;
        // only articles with an alternative title take part in the A/B test
        if (!TextUtils.isEmpty(articleId) && Config.titleOverrides.containsKey(articleId)) {
            boolean isGroupA = ((AppPreferences) BaseApp.getPreferences()).readBoolean("latest_news_a", false);
            if (isGroupA) {
                String overridedTitle = Config.titleOverrides.get(article.id);
                if (!TextUtils.isEmpty(overridedTitle)) {
                    title = overridedTitle;
                }
            }
            //A,B埋点支持
            if (isGroupA) {
                ReportUtils.trackEvent("event_a_show");
            } else {
                ReportUtils.trackEvent("event_b_show");
            }
        }
        return title;
    }

    /**
     * Uses the same id check and preference as getTitleForAbTest, so click events pair with that
     * method's show events.
     */
    public static void reportAbClick(String articleId) {
        // only articles with an alternative title take part in the A/B test
        if (!TextUtils.isEmpty(articleId) && Config.titleOverrides.containsKey(articleId)) {
            boolean isGroupA = ((AppPreferences) BaseApp.getPreferences()).readBoolean("latest_news_a", false);
            //A,B埋点支持
            if (isGroupA) {
                ReportUtils.trackEvent("event_a_click");
            } else {
                ReportUtils.trackEvent("event_b_click");
            }
        }
    }

    /**
     * A true flag dims the title to 0.8 alpha; false restores full opacity, which matters because
     * recycled views keep their previous alpha.
     */
    public static void setViewAlpha(TextView textTitle, boolean isBing) {
        if (isBing) {
            textTitle.setAlpha(0.8f);
        } else {
            textTitle.setAlpha(1f);
        }
    }
}
