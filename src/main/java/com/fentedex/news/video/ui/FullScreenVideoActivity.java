/*
 * Shows a vertical pager of full-screen videos and decides which row plays. onCreate fills the
 * list in one of three ways: from a list passed in, from a single article, or by a presenter
 * request keyed by the video id, with a LoadSir overlay only in that last case. Results come back
 * through setArticles, addArticles and showCallback. The pager reports through onInitComplete and
 * onPageSelected, and both end in playPage, which asks the row's holder to load its video. The
 * three flags are static, so every instance shares them and they outlive this one, which is why
 * onCreate resets two of them.
 */
package com.fentedex.news.video.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.base.NewsBaseActivity;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.databinding.ActivityFullScreenVideoBinding;
import com.fentedex.news.microblog.ui.EventConsumer;
import com.fentedex.news.video.ViewPagerLayoutManager;
import com.fentedex.news.video.adapter.FullScreenVideoAdapter;
import com.fentedex.news.video.adapter.FullScreenVideoHolder;
import com.fentedex.news.video.presenter.FullScreenVideoPresenter;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.fentedex.news.widget.loadsir.customcallback.DarkLoadingCallback;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

import app.download.ui.UiRunnable;
import app.football.callback.UiUpdateConsumer;
import app.listeners.SwitchConsumer;
import app.media.preload.PreloadManager;
import app.media.preload.YoutubeParseQueue;
import app.model.event.FollowLabelEvent;
import app.model.event.StateEvent;
import app.model.event.TextState;
import app.task.DispatchRunnable;
import com.fentedex.common.utils.ThreadUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import video.FullScreenReloadListener;
import videocontract.VideoView;

/**
 * Full-screen video list ("list B"): one video a page, swiped up and down. It opens at the video
 * named by the "article_id" extra (or the "article" extra, or a given list), loads more as the
 * end comes near, and plays the page that the pager settles on.
 */
public class FullScreenVideoActivity extends NewsBaseActivity implements VideoView, ViewPagerLayoutManager.InitCompleteListener {
    /** Whether the first page starts playing by itself once it is laid out. */
    public static boolean autoPlay = true;
    /** Set by any play, replay, resume or pause tap; tells reports a click from an auto play. */
    public static boolean userClicked;
    /** Whether the page being selected was reached by a drag. */
    public static boolean scrolledByUser;

    /**
     * Built by hand in onCreate from views found by id rather than inflated through the binding
     * class.
     */
    public ActivityFullScreenVideoBinding binding;
    /**
     * The activity's own copy of the list; the adapter is only ever handed snapshots of it.
     */
    public final List<ListArticle> articles = new ArrayList<>();
    public FullScreenVideoAdapter adapter;
    public ViewPagerLayoutManager layoutManager;
    public final FullScreenVideoPresenter presenter = new FullScreenVideoPresenter(this);
    /**
     * Holds the three event-bus subscriptions made in onCreate until onDestroy disposes them.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Stays null unless onCreate had neither a list nor an article and had to request one, so
     * every use checks for null first.
     */
    public LoadService loadService;
    /**
     * Dismissed on a page change and in onDestroy.
     */
    public PopupWindow popupWindow;
    /**
     * Set when the swipe tip is scheduled so a second onInitComplete doesn't queue it again;
     * cleared when a page change dismisses the tip.
     */
    public boolean guideShown;
    public boolean adGuideShowing;
    public int adGuidePosition = -1;
    public boolean endEventPosted;
    public int playCount;
    /**
     * The "article_id" extra, or else the id of the "article" extra.
     */
    public String videoId;
    /** Where the list was opened from ("me_page", "download_immersion", ...). */
    public String source;
    /** The key the list pages by: the opening video's id. */
    public String listKey;

    /** Opens the list on a list the caller already holds, at the video with this id. */
    public static void start(Context context, String id, ArrayList<ListArticle> articles, String from, boolean autoPlay) {
        Intent intent = new Intent(context, FullScreenVideoActivity.class);
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK or Android refuses the start.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // These four keys are exactly the ones onCreate reads back.
        intent.putExtra("article_id", id);
        intent.putParcelableArrayListExtra("articles", articles);
        intent.putExtra("ACTIVITY_FROM", from);
        intent.putExtra("auto_play", autoPlay);
        context.startActivity(intent);
    }

    /** Warms the cache for a video that comes next: a YouTube one ("202") is parsed ahead. */
    public static void sendPlayEvent(String videoId, String category, String url) {
        // Any other category, null included, goes to the plain preloader by URL under the video
        // id.
        if ("202".equals(category)) {
            YoutubeParseQueue.getInstance().requestParse(url, videoId, false, null);
        } else {
            PreloadManager.getInstance().preload(videoId, url);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_video);
        // Every id looked up here must exist in activity_full_screen_video, since the binding is
        // assembled from these findViewById results and casts.
        binding = new ActivityFullScreenVideoBinding(findViewById(R.id.container),
                (AppCompatImageView) findViewById(R.id.back_image), (AppCompatImageView) findViewById(R.id.share_image),
                (AppCompatImageView) findViewById(R.id.more_image), (RecyclerView) findViewById(R.id.recycler_view),
                findViewById(R.id.top_bar), findViewById(R.id.bottom_bar));
        binding.backImage.setOnClickListener(v -> finish());

        Intent intent = getIntent();
        videoId = intent.getStringExtra("article_id");
        source = intent.getStringExtra("ACTIVITY_FROM");
        // Both statics are reset on every open (autoPlay is true when the extra is absent), so
        // values left by an earlier list never carry over.
        autoPlay = intent.getBooleanExtra("auto_play", true);
        userClicked = false;
        ListArticle article = intent.getParcelableExtra("article");
        ArrayList<ListArticle> given = intent.getParcelableArrayListExtra("articles");
        // The "article" extra supplies the id only when "article_id" is missing or empty; an
        // explicit id wins.
        if (TextUtils.isEmpty(videoId) && article != null) {
            videoId = article.id;
        }
        listKey = videoId;

        layoutManager = new ViewPagerLayoutManager(this);
        layoutManager.initCompleteListener = this;
        // The adapter must exist before setArticles below, which submits to it.
        adapter = new FullScreenVideoAdapter(this, source);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        // Each consumer runs on the main thread, and all three subscriptions go into disposables
        // so onDestroy can cut them off.
        disposables.add(RxEventBus.getInstance().observeEvents(TextState.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SwitchConsumer(this, 3)));
        disposables.add(RxEventBus.getInstance().observeEvents(StateEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new UiUpdateConsumer(this, 2)));
        disposables.add(RxEventBus.getInstance().observeEvents(FollowLabelEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new EventConsumer(this, 1)));

        if (given != null && !given.isEmpty()) {
            setArticles(given);
            // There is no break, so the last row whose id matches wins and no match leaves 0; with
            // ids [a, b, a] and videoId a, the list opens at 2.
            int start = 0;
            for (int i = 0; i < given.size(); i++) {
                if (TextUtils.equals(given.get(i).id, videoId)) {
                    start = i;
                }
            }
            // Called after the list is submitted, so the pager jumps straight to that page without
            // animating.
            binding.recyclerView.scrollToPosition(start);
        } else if (article != null) {
            List<ListArticle> one = new ArrayList<>();
            one.add(article);
            setArticles(one);
        } else {
            LoadSir.Builder builder = new LoadSir.Builder();
            builder.addCallback(new DarkLoadingCallback());
            builder.addCallback(new ErrorCallback());
            builder.setDefaultCallback(DarkLoadingCallback.class);
            // The overlay wraps the recycler view and shows the dark loading state at once;
            // FullScreenReloadListener is its reload listener.
            loadService = new LoadSir(builder).register(binding.recyclerView, new FullScreenReloadListener(this));
            // With no id there is nothing to request, so the error state shows and the presenter
            // is never called.
            if (TextUtils.isEmpty(videoId)) {
                showCallback(ErrorCallback.class);
            } else {
                presenter.load(videoId);
            }
        }
    }

    /** Replaces the list (the first load). */
    public void setArticles(List<ListArticle> list) {
        // Only the fetch path has an overlay; there the loading or error state gives way to the
        // list.
        if (loadService != null) {
            loadService.showSuccess();
        }
        articles.clear();
        articles.addAll(list);
        // The adapter gets a fresh copy each time, so later changes to articles never alter a list
        // it already holds.
        adapter.submitList(new ArrayList<>(articles));
    }

    /** Appends a page loaded near the end of the list. */
    public void addArticles(List<ListArticle> list) {
        // Appends after the current last item and submits a new snapshot; the overlay is left as
        // it is.
        articles.addAll(list);
        adapter.submitList(new ArrayList<>(articles));
    }

    /**
     * Switches the fetch overlay to a state such as ErrorCallback; when a list was passed in there
     * is no overlay and nothing happens.
     */
    public void showCallback(Class<? extends Callback> callback) {
        if (loadService != null) {
            loadService.showCallback(callback);
        }
    }

    @Override
    public void onInitComplete(View view) {
        // With auto play off, the first page is laid out but not started; a later page selection
        // still plays.
        if (autoPlay) {
            playPage(view, false);
        }
        // The swipe tip is shown at most once a day, on a list with somewhere to swipe to, and
        // not to someone who swiped within that day.
        long shown = Math.max(PreferenceUtils.getVideoPreferences().getLong("full_screen_video_scroll_time", 0L),
                PreferenceUtils.getPreferences().getLong("full_screen_video_scroll_time", 0L));
        // Both preference stores are read and the later time counts; an absent key reads 0, so on
        // a fresh install the tip is due. 86400000 ms is 24 hours: a time stored 25 hours ago
        // passes, while one from 23 hours ago doesn't.
        if (articles.size() > 1 && System.currentTimeMillis() - shown > 86400000L && !guideShown) {
            guideShown = true;
            // Setting guideShown first keeps a repeat call from queuing a second tip during the
            // one-second delay.
            binding.recyclerView.postDelayed(new UiRunnable(this, 4), 1000L);
        }
    }

    /** Called by the pager when it settles on a page. */
    public void onPageSelected(int position, View view) {
        // scrolledByUser is read here, not set, and tells the holder whether a drag reached this
        // page.
        playPage(view, scrolledByUser);
        // Clearing guideShown lets a later onInitComplete schedule the tip again.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            guideShown = false;
        }
    }

    /** Called by a holder once its video started: counts the play and preloads what follows. */
    public void onItemPlayed(int position) {
        // The downloads list never loads more, and other lists load only from the last three
        // pages: with 10 articles, plays at 7, 8 and 9 call loadMore while 6 returns. The key
        // stays the opening video's id whatever page is playing.
        if ("download_immersion".equals(source) || position < articles.size() - 3) {
            return;
        }
        presenter.loadMore(listKey);
    }

    /** Runs the guide after the swipe tip: the list is nudged down and back up to show more. */
    public void scheduleDelayedTasks() {
        // Runs on the main thread 1.5 seconds later.
        ThreadUtils.postToMainDelayed(new DispatchRunnable(this, 5), 1500L);
    }

    private void playPage(View view, boolean manualSelected) {
        // getChildViewHolder needs a direct child of this recycler view; only video rows are
        // played, and any other holder is skipped.
        RecyclerView.ViewHolder holder = binding.recyclerView.getChildViewHolder(view);
        if (holder instanceof FullScreenVideoHolder) {
            ((FullScreenVideoHolder) holder).loadBlogVideo(manualSelected);
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping the subscriptions stops bus events from reaching the finished activity, and a
        // tip still showing is dismissed so it doesn't outlive its window.
        super.onDestroy();
        disposables.dispose();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
