/*
 * Live page built around a load layout and a presenter. onCreate finds the views, wraps the pager
 * in a load layout that starts in the loading state, subscribes to audio events and asks the
 * presenter for the live's details. The presenter answers through showArticle and showState. The
 * first showArticle builds the player fragment and the two pages; later calls only refresh the
 * title and isLive. The event subscription lives in disposables until onDestroy.
 */
package com.fentedex.news.youtubelive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fentedex.common.mvpbase.BaseActivity;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.JsonUtil;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.lannetro.fragment.CommentsFragment;
import com.fentedex.news.microblog.ui.ActivityEventConsumer;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;
import com.fentedex.news.widget.loadsir.customcallback.NoNetErrorCallback;
import com.fentedex.news.youtubelive.model.YoutubeLiveModel;
import com.fentedex.news.youtubelive.presenter.YoutubeLivePresenter;
import com.galviza.news.more.ke.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragmentX;

import java.util.ArrayList;
import java.util.List;

import androidx.profileinstaller.ReportTask;
import app.football.callback.ReloadActionListener;
import app.listening.AudioEvent;
import app.youtube.listener.LiveInitListener;
import app.youtube.listener.LiveTabVisibilityListener;
import app.youtube.listener.TitleMaxLinesTransition;
import com.fentedex.news.adapter.holder.DispatchClickListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import liveview.YoutubeLiveView;

/**
 * A live ("live_id"): the YouTube player over the live's title, then two tabs, the other lives
 * (sortable with the order button) and the comments.
 */
public class YoutubeLiveActivity extends BaseActivity<YoutubeLivePresenter, YoutubeLiveModel> implements YoutubeLiveView {
    public static final int INIT_VALUE = 0;

    /**
     * Read from the "live_id" extra; a null or empty value leads straight to the empty state.
     */
    public String liveId;
    /**
     * Null until the first showArticle, which is how that call knows to build the player and the
     * pages.
     */
    public ListArticle article;
    /** Whether the live is on now (sub-style 12) rather than upcoming or ended. */
    public boolean isLive;
    public View statusView;
    public TextView titleText;
    public View orderButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Wraps viewPager from onCreate on; every state change goes through showState to this service.
     */
    public LoadService loadService;
    public YouTubePlayer youTubePlayer;
    /** Whether the player is full screen, as its full-screen listener last reported. */
    public boolean fullscreen;
    public YouTubePlayerSupportFragmentX playerFragment;
    public LiveInitListener playerListener;
    public YoutubeLiveListFragment listFragment;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /** Read once per instance and true when unset, like the detail page's setting. */
    public final boolean autoPlayNonWifi = com.fentedex.common.utils.PreferenceUtils.getAppPrefs().getBoolean("autoplay_non_wifi", true);
    /** When loading started, for the time-to-first-frame report; -1 once it is reported. */
    public long sessionStartTime;

    public static void start(Context context, String liveId) {
        Intent intent = new Intent(context, YoutubeLiveActivity.class);
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("live_id", liveId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_live);
        liveId = getIntent().getStringExtra("live_id");
        statusView = findViewById(R.id.statusbar_holder);
        titleText = findViewById(R.id.tv_title);
        orderButton = findViewById(R.id.iv_order);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        // post queues the task on the view's handler, so it runs later rather than inside
        // onCreate.
        statusView.post(new ReportTask(this, 4));
        ((MotionLayout) findViewById(R.id.motion_layout)).setTransitionListener(new TitleMaxLinesTransition(this));
        tabLayout.addOnTabSelectedListener(new LiveTabVisibilityListener(this));

        LoadSir.Builder builder = new LoadSir.Builder();
        builder.addCallback(new LoadingCallback());
        builder.addCallback(new EmptyCallback(R.string.no_related_content));
        builder.addCallback(new ErrorCallback());
        builder.addCallback(new NoNetErrorCallback());
        builder.setDefaultCallback(LoadingCallback.class);
        // The pager must already sit in its parent here, so the load layout can take its place in
        // the content layout; the default loading state shows at once.
        loadService = new LoadSir(builder).register(viewPager, new ReloadActionListener(this, 2));

        // Observed on the main thread and held in disposables until onDestroy.
        disposables.add(RxEventBus.getInstance().observeEvents(AudioEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ActivityEventConsumer(this, 1)));
        // Called last, once loadService exists, since requestLiveData may call showState straight
        // away.
        requestLiveData();
    }

    /** Loads the live's details; the page shows them through showArticle. */
    public void requestLiveData() {
        if (TextUtils.isEmpty(liveId)) {
            showState(EmptyCallback.class);
            return;
        }
        // mPresenter comes from BaseActivity; its answer arrives later through showArticle or
        // showState.
        mPresenter.loadDetails(liveId);
    }

    @Override
    public void showArticle(ListArticle article) {
        // Computed before article is replaced, so later calls stop after updating isLive and the
        // title.
        boolean first = this.article == null;
        this.article = article;
        isLive = article.subStyle == 12;
        titleText.setText(article.title);
        if (!first) {
            return;
        }
        // The first microblog's originUrl is the video; with no microblogs the listener gets null.
        String videoId = article.microblogVOS != null && !article.microblogVOS.isEmpty() ? article.microblogVOS.get(0).originUrl : null;
        playerListener = new LiveInitListener(this, videoId);
        playerFragment = new YouTubePlayerSupportFragmentX();
        // commitAllowingStateLoss lets this run after the state has been saved, when commit would
        // throw, at the cost that the change may be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.youtube_container, playerFragment).commitAllowingStateLoss();
        // Called with the key from buildServiceKey and the listener that is kept for
        // onActivityResult.
        playerFragment.X(JsonUtil.INSTANCE.buildServiceKey(), playerListener);

        listFragment = YoutubeLiveListFragment.newInstance(liveId);
        List<Fragment> pages = new ArrayList<>();
        pages.add(listFragment);
        pages.add(CommentsFragment.Factory.newInstance("live", article));
        // Titles are matched to pages by position, so both must keep the same order: the list
        // first, then the comments.
        String[] titles = {getString(R.string.live), getString(R.string.comment_extra_msg)};
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the others
        // stop at started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Builds the tabs from the adapter's page titles, so it must come after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        // Set only once the pages exist, since the listener needs listFragment.
        orderButton.setOnClickListener(new DispatchClickListener(listFragment, 6));
    }

    @Override
    public void showState(Class<? extends Callback> state) {
        loadService.showCallback(state);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the YouTube app or its error dialog: the player is set up again.
        if ((requestCode == 1 || requestCode == 332) && playerFragment != null) {
            playerFragment.X(JsonUtil.INSTANCE.buildServiceKey(), playerListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dispose, unlike clear, also disposes anything added afterwards.
        disposables.dispose();
    }
}
