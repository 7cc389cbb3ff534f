/*
 * Shows one news channel's article feed, identified by the "channel_id" argument, in a
 * RecyclerView inside a SmartRefreshLayout, wrapped by LoadSir loading, empty, error and
 * no-network pages. onCreate reads the channel, registers a local broadcast receiver and
 * subscribes the fragment to many RxEventBus event types, and onDestroy releases both.
 * onCreateView builds the view tree once, picks a presenter by channel, and wires the adapter,
 * scroll listeners, exposure tracking and refresh listener. The presenter reports back through the
 * AdapterHost callbacks, which switch LoadSir pages or finish the refresh with a status bar.
 * Visibility changes drive checkAndLoad for first and stale loads and also report how long the
 * feed was on screen, so onCreateView must run before onResume or any visibility-driven load.
 */
package com.fentedex.news.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.BaseApp;
import com.fentedex.news.fragment.SmartBaseFragment;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.widget.ToastFactory;
import com.fentedex.news.activity.MainActivity;
import com.fentedex.news.adapter.AdapterHost;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.adapter.ArticleDataSource;
import com.fentedex.news.adapter.ArticleListAdapter;
import com.fentedex.news.adapter.BaseNewsListPresenter;
import com.fentedex.news.adapter.CommentsClickHandler;
import com.fentedex.news.adapter.CallbackDispatcher;
import com.fentedex.news.adapter.FootballListAdapter;
import com.fentedex.news.adapter.LocalArticlePresenter;
import com.fentedex.news.adapter.NewsListAdapter;
import com.fentedex.news.base.ImageAutoLoadScrollListener;
import com.fentedex.news.base.RefreshButtonShowScrollListener;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.data.ChannelItem;
import com.fentedex.news.data.Comment;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.football.fragment.MicroBlogListFragment;
import com.fentedex.news.football.widget.NewsHeader;
import com.fentedex.news.listening.presenter.ListenGatherPresenter;
import com.fentedex.news.listening.presenter.ListenHomePresenter;
import com.fentedex.news.video.data.CommentsGroupData;
import com.fentedex.news.widget.FeedDecoration;
import com.fentedex.news.widget.base.exposure.view.ExCardView;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;
import com.fentedex.news.widget.loadsir.customcallback.NoNetErrorCallback;
import com.netease.caipiao.dcsdk.event.Event;
import com.netease.caipiao.dcsdk.event.EventCache;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galviza.news.more.ke.R;

import app.football.callback.SelectTeamErrorHandler;
import callbacks.ScrollToTopRunnable;
import app.football.callback.SelectTeamSuccessHandler;
import callbacks.TopicEventHandler;
import app.country.CountryManager;
import app.model.event.ClickEvent;
import app.model.event.CommentHolder;
import app.model.event.FollowLabelEvent;
import app.model.event.LinkEvent;
import app.model.event.MatchEvent;
import app.model.event.MatchPostHolder;
import app.model.event.StateEvent;
import app.model.event.TextEvent;
import app.model.event.TextState;
import app.model.event.TopicEvent;
import app.model.event.VoteEvent;
import com.fentedex.news.config.ExposureTracker;
import handlers.ReadEventHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import locale.LocaleUtils;
import pagestack.PageStack;
import app.model.event.ArticleDetailEvent;
import app.listening.PairItem;
import app.tribe.ui.TribeInfoEvent;
import app.util.DisplayFormatter;
import app.util.DrawableUtils;
import app.util.TimeFormatter;
import visibility.FragmentVisibleAware;

/**
 * The presenter, loadService, refreshLayout and recyclerView fields are all filled in
 * onCreateView, so the AdapterHost callbacks and onResume depend on the view having been created
 * first.
 */
public class ArticleListFragment extends SmartBaseFragment implements AdapterHost, RefreshButtonShowScrollListener.ScrollCallback {

    public static final int ZERO_VALUE = 0;

    public String channelId;
    public View rootView;
    public RecyclerView recyclerView;
    public View headerShadow;
    public ArticleListAdapter adapter;
    public boolean forceRefresh;
    public SmartRefreshLayout refreshLayout;
    public NewsHeader header;
    public LoadService loadService;
    public AdapterPresenter presenter;
    /**
     * Set by setUserVisibleHint; checkAndLoad accepts either this or getUserVisibleHint() as proof
     * that the page is showing.
     */
    public boolean userVisible;

    public ExposureTracker exposureTracker;

    /**
     * Per-instance time bookkeeping: visibleStartTime is zero while hidden and holds the moment
     * the page became visible otherwise; firstLoad is true only between the first view build and
     * the first load.
     */
    public int pageIndex;

    public CompositeDisposable disposables = new CompositeDisposable();

    public Runnable pendingRunnable;

    public final Handler handler = new Handler();

    public View bottomRefreshButton;

    /**
     * Zero means no visible period is open, so a hide event without a prior show reports nothing.
     */
    public long visibleStartTime = 0;
    public boolean firstLoad = false;
    public long unusedTime;

    /**
     * Applies list updates that other screens announce through LocalBroadcastManager, keyed by
     * article or content id; every action is dropped while the presenter does not exist yet.
     */
    public final class ArticleActionReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null || presenter == null) {
                return;
            }
            switch (action) {
                // Removes the item the user gave feedback on; an empty or missing contentId is
                // ignored.
                case "action_more_feed_back":
                    if (adapter != null) {
                        final String mContentId = intent.getStringExtra("contentId");
                        if (!TextUtils.isEmpty(mContentId)) {
                            presenter.deleteItem(mContentId);
                        }
                    }
                    break;

                case "ACTION_LANNETRO_STATUS_VIEW":
                    final String articleId = intent.getStringExtra("key_article_id");
                    presenter.lannetroUpdateViewNum(articleId);
                    break;
                // The like update needs an article id, and a missing like flag counts as false.
                case "ACTION_LANNETRO_STATUS_LIKE":
                    final String artcleIdFromBroad = intent.getStringExtra("key_article_id");
                    if (artcleIdFromBroad != null) {
                        final boolean isLike = intent.getBooleanExtra("key_like_status", false);
                        presenter.lannetroUpdateLike(artcleIdFromBroad, isLike);
                    }
                    break;
                // Comment and share counts are applied only when positive, so a missing extra
                // (default 0) changes nothing.
                case "ACTION_LANNETRO_STATUS_COMMENT":
                    final int commentCount = intent.getIntExtra("Lannetro_comment_count", 0);
                    final String commentId = intent.getStringExtra("key_article_id");
                    if (commentCount > 0) {
                        presenter.lannetroUpdateCommnet(commentId, commentCount);
                    }
                    break;
                case "ACTION_LANNETRO_STATUS_SHARE":
                    final int shareCount = intent.getIntExtra("Lannetro_comment_count", 0);
                    final String shareId = intent.getStringExtra("key_article_id");
                    if (shareCount > 0) {
                        presenter.lannetroUpdateShare(shareId, shareCount);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public ArticleActionReceiver receiver;

    /**
     * The guard only checks that the fragment is attached; the text itself is resolved from the
     * application context.
     */
    @Override
    public final void showToast(@StringRes final int resId) {
        if (getContext() != null) {
            ToastFactory.makeToast(0, BaseApp.getAppContext().getString(resId)).show();
        }
    }

    /**
     * The next four methods switch the LoadSir page and rely on loadService having been registered
     * in onCreateView.
     */
    @Override
    public void showEmpty() {
        loadService.showCallback(EmptyCallback.class);
    }

    @Override
    public final void showContent() {
        loadService.showSuccess();
    }

    @Override
    public final void showNoNet() {
        loadService.showCallback(NoNetErrorCallback.class);
    }

    @Override
    public final void showError() {
        loadService.showCallback(ErrorCallback.class);
    }

    /**
     * A status bar is shown only when articles arrived and scored is true; otherwise the refresh
     * simply finishes. For example, articleSize 5 with isOffLine true shows the offline text
     * formatted with 5, while the online case uses a fixed string without the count.
     */
    @Override
    public void showRefreshResult(final int articleSize, final boolean scored, final boolean isOffLine) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        if (!(articleSize > 0 && scored)) {
            refreshLayout.finishRefresh();

            return;
        }

        String infoStr = isOffLine ? DisplayFormatter.getFormattedString(context, R.string.update_offline_posts,
                articleSize) : context.getString(R.string.update_articles);

        Drawable checkDrawable = DrawableUtils.getTintedDrawable(context, R.drawable.ic_check_white_24dp, -1);

        refreshLayout.finishRefreshWhitBar(true, checkDrawable, infoStr, getResources().getDrawable(R.drawable
                .bg_new_article_warning));
    }

    @Override
    public void onRefreshResult(int articleSize, boolean scored) {
        showRefreshResult(articleSize, scored, false);
    }

    /**
     * Only two request codes are handled; the second also needs resultCode -1, which is
     * Activity.RESULT_OK.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (123 == requestCode) {
            if (data != null) {
                ListArticle article = data.getParcelableExtra("article");
                presenter.onOpenNewsDetails(article);
            }
        } else if (1001 == requestCode && resultCode == -1) {
            // The "is_area_changed" flag is stored on the presenter either way, but the list
            // reloads only when it is true, and only presenters of the BaseNewsListPresenter type
            // take part.
            if (data != null && presenter instanceof BaseNewsListPresenter) {
                boolean cityChanged = data.getBooleanExtra("is_area_changed", false);
                BaseNewsListPresenter basePresenter = (BaseNewsListPresenter) presenter;
                basePresenter.setLocalCityChange(cityChanged);
                if (cityChanged) {
                    presenter.refresh();
                }
            }
        }

    }

    /**
     * Hook for subclasses; returning null makes onCreateView choose a presenter from the channel
     * id.
     */
    public AdapterPresenter createPresenter() {
        return null;
    }

    /**
     * The receiver is registered only if an activity is attached here, and onDestroy unregisters
     * it under the same check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            channelId = getArguments().getString("channel_id");
        }
        // Replaces the field's initial instance, so subscriptions made after this point belong to
        // this creation cycle.
        disposables = new CompositeDisposable();

        receiver = new ArticleActionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_more_feed_back");
        filter.addAction("ACTION_LANNETRO_STATUS_VIEW");
        filter.addAction("ACTION_LANNETRO_STATUS_LIKE");
        filter.addAction("ACTION_LANNETRO_STATUS_COMMENT");
        filter.addAction("ACTION_LANNETRO_STATUS_SHARE");
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
        }

        subscribeEvents();
    }

    /**
     * Each subscription delivers its events on the main thread, and every Disposable is collected
     * in disposables so onDestroy can release them together.
     */
    public void subscribeEvents() {
        RxEventBus rxEventBus = RxEventBus.Holder.INSTANCE;

        io.reactivex.disposables.Disposable disposable;
        disposable = rxEventBus.observeEvents(PairItem.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommentsClickHandler(this, 1));
        disposables.add(disposable);

        disposable = rxEventBus.observeEvents(FollowLabelEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackDispatcher(this, 0));
        disposables.add(disposable);

        // Because && binds tighter than ||, the "sports" channel subscribes to MatchEvent only
        // when the locale check passes, while "football" and "for_you" always subscribe.
        if (LocaleUtils.isLocaleEnabled() && "sports".equals(channelId) || "football".equals(channelId)
                || "for_you".equals(channelId)) {
            disposable = rxEventBus.observeEvents(MatchEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FragmentEventConsumer(this, 0));
            disposables.add(disposable);
        }

        disposable = rxEventBus.observeEvents(VoteEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentUpdateConsumer(this, 0));
        disposables.add(disposable);

        disposable = rxEventBus.observeEvents(TextState.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SelectTeamSuccessHandler(this, 1));
        disposables.add(disposable);

        disposable = rxEventBus.observeEvents(LinkEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SelectTeamErrorHandler(this, 1));
        disposables.add(disposable);

        disposable = rxEventBus.observeEvents(MatchPostHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NewsDetailEventConsumer(this, 0));
        disposables.add(disposable);

        disposable = rxEventBus.observeEvents(StateEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NewsDetailPlayConsumer(this, 0));
        disposables.add(disposable);

        disposable = rxEventBus.observeEvents(TextEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TextEventHandler(this, 0));
        disposables.add(disposable);

        disposable = rxEventBus.observeEvents(TopicEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TopicEventHandler(this, 1));
        disposables.add(disposable);

        disposable = rxEventBus.observeEvents(TribeInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentActionConsumer(this, 0));
        disposables.add(disposable);

        disposable = rxEventBus.observeEvents(ArticleDetailEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReadEventHandler(this, 0));
        disposables.add(disposable);

        disposable = rxEventBus.observeEvents(CommentHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ArticleEventConsumer(this, 0));
        disposables.add(disposable);

        disposable = rxEventBus.observeEvents(ClickEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClickEventHandler(this, 0));
        disposables.add(disposable);
    }

    /**
     * Undoes both registrations made in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        }

        RxEventBus.unregister(disposables);
    }

    /**
     * Empty hook, called once at the end of the first view build in onCreateView.
     */
    public void initView(View view) {

    }

    /**
     * The next three methods end a pull-to-refresh with a text-only bar on a blue-grey background
     * and do nothing when detached.
     */
    @Override
    public final void showNoNewArticle() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        refreshLayout.finishRefreshWhitBar(false, null, BaseApp.getAppContext().getString(R.string.no_new_article), new ColorDrawable
                (getResources().getColor(R.color.blue_grey)));
    }

    @Override
    public final void showServerError() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        refreshLayout.finishRefreshWhitBar(false, null, BaseApp.getAppContext().getString(R.string.wrong_connect_server), new ColorDrawable
                (getResources().getColor(R.color.blue_grey)));
    }

    public int getLayoutId() {
        return R.layout.fragment_article_list;
    }

    @Override
    public final void showNoNetwork() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        refreshLayout.finishRefreshWhitBar(false, null, BaseApp.getAppContext().getString(R.string.no_network), new ColorDrawable
                (getResources().getColor(R.color.blue_grey)));
    }

    /**
     * Subclasses of type MicroBlogListFragment get no scroll-driven refresh button; onCreateView
     * also leaves it out for the "headline" channel.
     */
    public boolean supportsRefreshButton() {
        return !(this instanceof MicroBlogListFragment);
    }

    /**
     * Subclasses can add their own LoadSir callbacks here before the default four are added.
     */
    public void configLoadSir(LoadSir.Builder loadSirBuilder) {
    }

    /**
     * Uses the presenter created in onCreateView; checkAndLoad itself does nothing while the page
     * is not visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkAndLoad();
        presenter.setRelatedUnableDelete();
    }

    /**
     * Shows the loading page and lets the presenter prepare before fetching. The visibility that
     * matters is the parent fragment's when this fragment is nested, and its own otherwise.
     */
    @MainThread
    public void loadData(boolean autoRefresh) {
        loadService.showCallback(LoadingCallback.class);
        presenter.preLoad();

        Fragment parentFragment = getParentFragment();
        boolean visible = (parentFragment != null) ? parentFragment.isVisible() : isVisible();

        // When visible with autoRefresh, the refresh layout's animated refresh is tried first, and
        // the presenter is called directly only if autoRefresh() returns false; when hidden, the
        // presenter refreshes without animation.
        if (visible && autoRefresh) {
            if (!refreshLayout.autoRefresh()) {
                presenter.refresh();
            }
        } else {
            presenter.refresh();
        }
    }

    /**
     * Runs only while visible and after the view exists. The first call after the view is built
     * does a full loadData and stamps the channel time. Later calls refresh when the stamp is at
     * least ten minutes old: with a stamp at 12:00:00, a call at 12:09:59 does nothing and one at
     * 12:10:00 forces a refresh.
     */
    @MainThread
    public final void checkAndLoad() {
        if ((userVisible || getUserVisibleHint()) && recyclerView != null) {
            if (firstLoad) {
                loadData(true);
                ChannelItem.setTime(channelId, System.currentTimeMillis());
                firstLoad = false;
            } else {
                if ((System.currentTimeMillis() - ChannelItem.getTime(channelId)) >= DateUtils.MINUTE_IN_MILLIS * 10) {
                    setForceRefresh(true);
                    refresh();
                }
            }
        }
    }

    public boolean isLoadable() {
        return true;
    }

    public void onRefresh() {

    }

    /**
     * Opens a timing window on show and, on hide, reports its length when it is positive; the
     * window is then closed whether or not a report was sent.
     */
    @Override
    public void onVisibleToUserChanged(boolean visible) {
        super.onVisibleToUserChanged(visible);
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        long now = System.currentTimeMillis();
        if (visible) {
            visibleStartTime = now;
            EventCache.getInstance().add(Event.fromFragmentVisible(this.getClass().getSimpleName() + "_" + channelId));
        } else if (visibleStartTime > 0) {
            long time = now - visibleStartTime;

            if (time > 0) {
                String pushType = null;
                // Only the "for_you" channel tags the report with how the app was entered, taken
                // from the prefix of the PageStack path. For example, "push_x" gives "push" and
                // "keep_alive_push_x" gives "ongoing"; any other path leaves pushType null.
                if ("for_you".equals(channelId)) {
                    String path = PageStack.getInstance().getPath();
                    if (path != null) {
                        if (path.startsWith("push")) {
                            pushType = "push";
                        } else if (path.startsWith("keep_alive_push")) {
                            pushType = "ongoing";
                        } else if (path.startsWith("BlockUpNotification")) {
                            pushType = "popup";
                        }
                    }
                }
                Report.Builder builder = new Report.Builder();
                builder.source = channelId;
                builder.verb = "feed_time";
                builder.refer = presenter != null ? presenter.getRefer() : null;
                builder.duration = time;
                builder.pushType = pushType;
                ReportUtils.send(builder.build());
                EventCache.getInstance().add(Event.fromFragmentUnVisible(this.getClass().getSimpleName() + "_" + channelId, time));
            }
            visibleStartTime = 0;
        }

        // Passes the visibility change to on-screen rows that want it, going one level into nested
        // RecyclerViews to reach ExCardView children. rootView and recyclerView are set together
        // in onCreateView, so checking rootView is enough before using recyclerView.
        if (rootView != null) {
            int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = recyclerView.getChildAt(i);
                if (view instanceof FragmentVisibleAware) {
                    ((FragmentVisibleAware) view).onFragmentVisible(visible);
                } else if (view instanceof RecyclerView) {
                    RecyclerView rv = (RecyclerView) view;
                    int childCount2 = rv.getChildCount();
                    for (int j = 0; j < childCount2; j++) {
                        View v = rv.getChildAt(j);
                        if (v instanceof ExCardView) {
                            ((ExCardView) v).onFragmentVisible(visible);
                        }
                    }
                }
            }

        }
    }

    /**
     * Only LinearLayoutManager lists are handled; any other layout manager makes this a no-op.
     */
    @Override
    public final void scrollToPosition(int pos) {
        if (recyclerView != null) {
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(pos, 6);
            }
        }
    }

    /**
     * Jumps to the top and starts the animated refresh, with no double-click guard and no time
     * stamp, unlike refresh().
     */
    @Override
    public final void scrollToTopAndRefresh() {
        recyclerView.scrollToPosition(0);
        refreshLayout.autoRefresh();
    }

    /**
     * The follow-up runnable is posted so it runs after the list has handled the scroll to
     * position 0.
     */
    @Override
    public void scrollToTop() {
        if (getActivity() != null) {
            recyclerView.scrollToPosition(0);
            recyclerView.post(new ScrollToTopRunnable(this, 1));
        }
    }

    @Override
    public final void onPageSelected(int position) {

    }

    /**
     * Copies the like state of the given comment onto the matching comment shown in the list,
     * searching replies when isChildItem is set.
     */
    public final void updateCommentLike(Comment comment, boolean isChildItem) {
        // Scans every presenter item and stops at the first match, notifying only that adapter
        // position. When isChildItem is set, only reply lists are searched, but a top comment
        // whose replies are null falls through to the top-level comparison instead. Items that are
        // not CommentsGroupData are skipped.
        for (int index = 0; index < presenter.getItemCount(); ++index) {
            BaseData data = presenter.getData(index);
            if (data instanceof CommentsGroupData) {
                CommentsGroupData commentsGroup = (CommentsGroupData) data;
                for (Comment topComment : commentsGroup.getCommentsList()) {
                    if (isChildItem && topComment.replies != null) {
                        for (Comment clickComment : topComment.replies) {
                            if ((clickComment != null) && TextUtils.equals(comment.commentId, clickComment.commentId)) {
                                clickComment.like = comment.like;
                                clickComment.likeCount = comment.likeCount;
                                adapter.notifyItemChanged(index);
                                return;
                            }
                        }
                    } else {
                        if ((topComment != null) && TextUtils.equals(comment.commentId, topComment.commentId)) {
                            topComment.like = comment.like;
                            topComment.likeCount = comment.likeCount;
                            adapter.notifyItemChanged(index);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Subclasses return true to skip attaching the exposure tracker to the list; the tracker
     * object is still created.
     */
    public boolean isExposureDisabled() {
        return false;
    }

    /**
     * Records the hint before checkAndLoad runs, because checkAndLoad reads userVisible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            FragmentActivity ac = getActivity();
            if (ac instanceof MainActivity) {
                MainActivity mianActivity = (MainActivity) ac;
            }
        }
        userVisible = isVisibleToUser;
        checkAndLoad();
    }

    /**
     * Default adapter for subclasses to override; it receives the presenter, so onCreateView calls
     * it after choosing one.
     */
    @NonNull
    public ArticleListAdapter createAdapter() {
        return new ArticleListAdapter(this, getActivity(), presenter);
    }

    /**
     * The view tree is built only once per fragment instance. When onCreateView runs again, the
     * kept rootView is detached from its old parent and reused, while the LoadSir wrapper is
     * rebuilt every time.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup vp = (ViewGroup) rootView.getParent();
            if (vp != null) {
                vp.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(getLayoutId(), container, false);
            presenter = createPresenter();
            // Fallback when the subclass supplies no presenter. "listening" uses the home
            // presenter only for country codes "gh", "ke" or "ng" with language "en", and the
            // gather presenter in every other case. "sports" depends on the locale check, and
            // unknown channels get the generic BaseNewsListPresenter.
            if (presenter == null) {
                switch (channelId) {
                    case "listening":
                        String countryCode = CountryManager.getCountryCode();
                        switch (countryCode) {
                            case "gh":
                            case "ke":
                            case "ng":
                                if (TextUtils.equals("en", CountryManager.getLanguage())) {
                                    presenter = new ListenHomePresenter(this, channelId);
                                } else {
                                    presenter = new ListenGatherPresenter(this, channelId, "listen_gather");
                                }
                                break;
                            default:
                                presenter = new ListenGatherPresenter(this, channelId, "listen_gather");
                                break;
                        }
                        break;
                    case "headline":
                        presenter = new NewsListAdapter(this, channelId);
                        break;
                    case "sports":
                        if (LocaleUtils.isLocaleEnabled()) {
                            presenter = new FootballListAdapter(this, channelId);
                        } else {
                            presenter = new BaseNewsListPresenter<>(this, new ArticleDataSource(channelId), channelId);
                        }
                        break;
                    case "local":
                        presenter = new LocalArticlePresenter(this, channelId);
                        break;
                    case "football":
                        presenter = new FootballListAdapter(this, channelId);
                        break;
                    default:
                        presenter = new BaseNewsListPresenter<>(this, new ArticleDataSource(channelId), channelId);
                }
            }
            bottomRefreshButton = rootView.findViewById(R.id.bottom_refresh);
            recyclerView = rootView.findViewById(R.id.article_recycler);
            headerShadow = rootView.findViewById(R.id.header_shadow);

            refreshLayout = rootView.findViewById(R.id.refresh_article_list);
            header = rootView.findViewById(R.id.view_header);

            adapter = createAdapter();
            bottomRefreshButton.setOnClickListener(new com.fentedex.news.activity.ClickListener(this, 3));
            recyclerView.setAdapter(adapter);
            // Item animations are disabled and a vertical LinearLayoutManager is set, which
            // scrollToPosition depends on for its offset scroll.
            recyclerView.setItemAnimator(null);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            exposureTracker = new ExposureTracker();
            if (!isExposureDisabled()) {
                exposureTracker.track(recyclerView);
            }
            recyclerView.addOnScrollListener(new ImageAutoLoadScrollListener());
            recyclerView.addOnScrollListener(new FragmentHolder(this));
            recyclerView.addItemDecoration(new FeedDecoration(getContext()));

            // The scroll listener is also handed to the touch listener so that both drive the same
            // refresh-button state.
            if (supportsRefreshButton() && !TextUtils.equals("headline", channelId)) {
                RefreshButtonShowScrollListener showScrollListener = new RefreshButtonShowScrollListener(this);
                recyclerView.addOnScrollListener(showScrollListener);
                recyclerView.setOnTouchListener(new RefreshButtonTouchListener(showScrollListener));
            }
            // Only pull-to-refresh is enabled here; load-more is turned off on the layout.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setOnRefreshListener(new ArticleRefreshListener(this));

            // Marks the freshly built view so the next visible checkAndLoad performs the initial
            // loadData.
            firstLoad = true;
            initView(rootView);
        }

        LoadSir.Builder loadSirBuilder = new LoadSir.Builder();
        configLoadSir(loadSirBuilder);
        loadSirBuilder.addCallback(new LoadingCallback());
        loadSirBuilder.addCallback(new EmptyCallback(R.string.no_related_try_again));
        loadSirBuilder.addCallback(new ErrorCallback());
        loadSirBuilder.addCallback(new NoNetErrorCallback());
        LoadSir loadSir = new LoadSir(loadSirBuilder);

        // Remembers which LoadSir page was showing before the view was recreated, so that page can
        // be restored on the new LoadService instead of the default.
        Class currentCallback = null;
        if (loadService != null) {
            currentCallback = loadService.loadLayout.getCurrentCallback();
        }
        loadService = loadSir.register(rootView, new ArticleReloadListener(this));

        // The saved page is restored only when it is a Callback subclass; the fragment returns the
        // LoadSir layout, not rootView, as its view.
        if (currentCallback != null && Callback.class.isAssignableFrom(currentCallback)) {
            loadService.showCallback(currentCallback);
        }
        return loadService.loadLayout;
    }

    /**
     * Ignored when TimeFormatter reports a double click or before the view exists; otherwise it
     * scrolls to the top, triggers the animated refresh and restarts the ten-minute staleness
     * window used by checkAndLoad.
     */
    public final void refresh() {
        if (TimeFormatter.isDoubleClick()) {
            return;
        }
        if (recyclerView != null && refreshLayout != null) {
            recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
            ChannelItem.setTime(channelId, System.currentTimeMillis());
        }
    }

    /**
     * Empty here, so the refresh button listeners have no visible effect unless a subclass
     * overrides these.
     */
    @Override
    public void showRefreshButton() {
    }

    @Override
    public void hideRefreshButton() {
    }

    /**
     * Passes false to exposeVisibleItems for the rows currently on screen.
     */
    @Override
    public final void checkExposure() {
        ExposureTracker.exposeVisibleItems(recyclerView, false);
    }

    /**
     * Stored for the presenter to read through getForceRefresh; checkAndLoad sets it before a
     * stale refresh and nothing shown here clears it.
     */
    @Override
    public final void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final boolean getForceRefresh() {
        return forceRefresh;
    }

    @Override
    public final void onLoadComplete() {
    }

    @Override
    public final void onScrollStopped() {
    }

}
