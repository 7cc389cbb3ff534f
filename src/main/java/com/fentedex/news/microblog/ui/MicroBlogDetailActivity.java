/*
 * Shows one micro-blog post. A header holds the publisher's logo, name, post time and follow
 * button. Below it sit a detail fragment and a two-tab pager of hot comments and reposts, plus a
 * bottom comment bar and an ad slot. launchWithArticleId or launchWithArticle starts the screen
 * with intent extras. onCreate reads those extras, draws any article passed in at once, and asks
 * the presenter to load the post whenever the id is not empty. showArticles and setRefreshing, the
 * ArticleListView callbacks, draw a result or an empty page. When the post was opened from a push
 * and the new push mode config is on, a swipe-back layout and a close button replace the usual
 * back arrow and slide transition.
 */
package com.fentedex.news.microblog.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.os.ReportHelpers;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.newsdetail.support.AdPreloader;
import app.push2.ArticleLoader;
import app.article.view.ArticleListView;
import config.ConfigManager;
import app.model.event.FollowLabelEvent;
import app.model.event.TopicEvent;
import app.util.DisplayFormatter;
import app.util.TimeFormatter;
import app.country.CountryManager;
import app.country.LocaleHelper;
import app.microblog.detail.PublisherFollowListener;
import app.followlist.MicroBlogListAdapter;
import app.util.view.SwipeBackHelper;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.mvpbase.BaseActivity;
import com.fentedex.common.report.Report;
import com.fentedex.common.utils.ActivityUtils;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.news.App;
import com.fentedex.news.config.ExposureTracker;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.detailmore.ReportActivity;
import com.fentedex.news.football.activity.GenericCallbackHolder;
import com.fentedex.news.football.fragment.MicroBlogListFragment;
import com.fentedex.news.fragment.ActionDispatcher;
import com.fentedex.news.fragment.ArticleEventConsumer;
import com.fentedex.news.fragment.DeleteUserPostFragment;
import com.fentedex.news.follow.FollowManager;
import com.fentedex.news.follow.homepage.FollowLabelRouter;
import com.fentedex.news.microblog.model.MicroBlogDetailModel;
import com.fentedex.news.microblog.presenter.MicroBlogDetailPresenter;
import com.fentedex.news.swipeback.SwipeBackLayout;
import com.fentedex.news.widget.CommentBottomView;
import com.fentedex.news.widget.FollowButton;
import com.fentedex.news.widget.HeaderImageView;
import com.fentedex.news.widget.LoadingView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.galviza.ad.NineTwoNineAdLayout;
import com.galviza.news.more.ke.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Serves as the presenter's ArticleListView, as its own click listener, and as the follow button's
 * FollowListener.
 */
public class MicroBlogDetailActivity extends BaseActivity<MicroBlogDetailPresenter, MicroBlogDetailModel> implements ArticleListView, View.OnClickListener, FollowButton.FollowListener {

    /**
     * Holds the event-bus subscriptions made in onCreate; onDestroy passes it to
     * RxEventBus.unregister.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Created only when isPush and isNewPushMode are both true. onPostCreate,
     * onEnterAnimationComplete and finish dereference it only under that same condition.
     */
    public SwipeBackHelper swipeBackHelper;

    /**
     * Both tab strips are bound to the same viewPager with the same titles in showArticles.
     */
    public TabLayout secondTabLayout;
    public TabLayout tabLayout;
    /**
     * Null until the first article is drawn. Once it is set, the fragments and tabs already exist,
     * so later calls to showArticles only update this fragment.
     */
    public MicroBlogDetailFragment detailFragment;
    public MicroBlogListFragment listFragment;
    public RepostListFragment repostFragment;
    /**
     * Comes from the intent. When it is empty, onCreate loads nothing and reload does nothing.
     */
    public String articleId;
    /**
     * Taken from the intent's article in onCreate. Reports and the detail fragment use it whenever
     * the current article's sid is empty.
     */
    public String sid;
    /**
     * Starts as the intent's article, if one was passed. showArticles replaces it with each
     * result, and setRefreshing may fill it from the cache.
     */
    public ListArticle article;
    public boolean isPush;
    /**
     * Config flag read in onCreate. Together with isPush it selects the swipe-back presentation,
     * the close button and the exit animation.
     */
    public boolean isNewPushMode;
    public String channelId;
    /**
     * When true and the article has comments, showArticles collapses the app bar after the
     * fragments are built. Both launch methods put false here.
     */
    public boolean showComment;
    public String activityFrom;

    public HeaderImageView logoView;
    public TextView nameView;
    public TextView timeView;
    public FollowButton followButton;
    public CommentBottomView commentView;
    public AppCompatImageView backButton;
    public AppCompatImageView menuButton;
    public ViewPager2 viewPager;
    public ViewGroup authorLayout;
    public AppBarLayout appBarLayout;
    public LoadingView loadingView;
    public RelativeLayout adContainer;
    public NineTwoNineAdLayout adLayout;
    /**
     * Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT.
     */
    private RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(-1, -2);

    /**
     * Opens the screen with only an id, so the post is fetched over the network. An empty or null
     * id returns without starting anything. FLAG_ACTIVITY_NEW_TASK is added for a context that is
     * not an Activity, because Android needs a new task to start an activity from outside one.
     */
    public static void launchWithArticleId(Context context, @Nullable String channelId, String articleId, boolean isPush, String activityFrom) {
        if (TextUtils.isEmpty(articleId)) {
            return;
        }
        Intent intent = new Intent(context, MicroBlogDetailActivity.class);
        intent.putExtra("channel_id", channelId);
        intent.putExtra("article_id", articleId);
        intent.putExtra("show_comment", false);
        intent.putExtra("key_ispush", isPush);
        intent.putExtra("ACTIVITY_FROM", activityFrom);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Passes the whole article as a parcelable so that onCreate can draw it before the network
     * result arrives. key_ispush is not put here, so isPush reads as false.
     */
    public static void launchWithArticle(FragmentActivity activity, ListArticle article, @Nullable String channelId) {
        Intent intent = new Intent(activity, MicroBlogDetailActivity.class);
        intent.putExtra("channel_id", channelId);
        intent.putExtra("article_id", article.id);
        intent.putExtra("article", article);
        intent.putExtra("show_comment", false);
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    /**
     * Reads the intent extras, binds the views and listeners, draws any passed article or shows a
     * spinner, starts the load, subscribes to follow and topic events, and then sets up either the
     * push presentation or the normal one.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the locale is already applied when the layout is
        // inflated.
        LocaleHelper.getInstance().setLocale(this, CountryManager.getLanguage2());
        setContentView(R.layout.activity_micro_blog_detail);

        // Any exception from the orientation request is caught and ignored, so creation carries
        // on.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception ignore) {
        }

        channelId = getIntent().getStringExtra("channel_id");
        articleId = getIntent().getStringExtra("article_id");
        // Present only when the screen was started through launchWithArticle. Its sid becomes the
        // fallback sid.
        article = getIntent().getParcelableExtra("article");
        if (article != null) {
            sid = article.sid;
        }
        isPush = getIntent().getBooleanExtra("key_ispush", false);
        isNewPushMode = ConfigManager.getInstance().isEnabled("new_push_mode_micro");
        showComment = getIntent().getBooleanExtra("show_comment", false);
        activityFrom = getIntent().getStringExtra("ACTIVITY_FROM");
        appBarLayout = findViewById(R.id.appBarLayout);
        authorLayout = (ViewGroup) findViewById(R.id.view_group_author);
        logoView = findViewById(R.id.iv_logo);
        nameView = findViewById(R.id.tv_name);
        timeView = findViewById(R.id.tv_time);
        followButton = findViewById(R.id.fb_follow);
        backButton = findViewById(R.id.iv_back);
        // In push mode the back arrow is hidden and a close button is shown; onClick finishes the
        // activity for both ids.
        if (isPush && isNewPushMode) {
            backButton.setVisibility(View.GONE);
            View closeButton = findViewById(R.id.close);
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(this);
        }
        menuButton = findViewById(R.id.iv_menu);
        commentView = findViewById(R.id.bottom_comment_view);
        loadingView = findViewById(R.id.loading_view);

        tabLayout = findViewById(R.id.tabLayout);
        secondTabLayout = findViewById(R.id.tabLayout1);
        viewPager = findViewById(R.id.viewPager);
        adContainer = findViewById(R.id.ad_container_rl);
        // The ad placement name depends on whether the screen was opened from a push.
        // AdLayoutHideListener receives this activity.
        adLayout = AdPreloader.loadNineAdLayout(this,
                isPush ? "pushMicroblogDetailTop" : "microblogDetailTop", new AdLayoutHideListener(this));
        // Swiping between pages is turned off, so the page changes only through the tabs or
        // through code.
        viewPager.setUserInputEnabled(false);
        commentView.setActivity(this);
        authorLayout.setOnClickListener(this);
        logoView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        // The menu stays invisible until showArticles makes it visible. Its click path needs an
        // article.
        menuButton.setVisibility(View.INVISIBLE);
        appBarLayout.addOnOffsetChangedListener(new MicroBlogOffsetListener(this));

        // With an article from the intent, the page is drawn at once and is still refreshed from
        // the network. Without one, a spinner shows until a callback arrives.
        if (!TextUtils.isEmpty(articleId)) {
            if (article != null) {
                showArticles(article, false);
                loadingView.hide();
            } else {
                loadingView.showLoading(null);
            }
            mPresenter.loadContent(articleId, isPush);
        }

        RxEventBus eventBus = RxEventBus.Holder.INSTANCE;
        ThreadPoolExecutor executor = RxExecutors.executor;
        // Both streams deliver on the main thread. Their disposables are gathered so that
        // onDestroy can release them together.
        disposables.add(eventBus.observeEvents(FollowLabelEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ArticleEventConsumer(this, 3)));

        disposables.add(eventBus.observeEvents(TopicEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionDispatcher(this, 2)));
        // Push presentation: a transparent status bar, and a swipe-back layout with a
        // semi-transparent black background that animates on finish and accepts the swipe gesture.
        // It is attached to the activity later, in onPostCreate.
        if (isPush && isNewPushMode) {
            ActivityUtils.setTransparentStatusBarLayout(this);
            swipeBackHelper = new SwipeBackHelper(this);
            swipeBackHelper.swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.swipeback_layout, null);
            swipeBackHelper.swipeBackLayout.finishAnim = true;
            swipeBackHelper.swipeBackLayout.setDirectionMode(4);
            swipeBackHelper.swipeBackLayout.setBackgroundColor(Color.parseColor("#55000000"));
            ActivityUtils.setViewHeightToStatusBar(findViewById(R.id.holder), this);
            swipeBackHelper.swipeBackLayout.setEnableGesture(true);
        } else {
            // Outside push mode, the normal theme and a fast slide-in from the right are used.
            setTheme(R.style.AppTheme);
            overridePendingTransition(R.anim.slide_in_right_fast, 0);
        }

    }

    @Override
    public final void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Attaches the swipe-back layout that onCreate prepared. This runs after onCreate, once
        // the content view has been set.
        if (isPush && isNewPushMode) {
            swipeBackHelper.swipeBackLayout.attachToActivity(swipeBackHelper.activity);
            swipeBackHelper.swipeBackLayout.bind();
        }
    }

    @Override
    public final void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        // Once the enter animation ends, the layout is marked as no longer translucent, unless a
        // swipe is in progress or the layout has no finish animation.
        if (isPush && isNewPushMode) {
            SwipeBackLayout swipeBackLayout = swipeBackHelper.swipeBackLayout;
            if (swipeBackLayout != null && swipeBackLayout.finishAnim && !swipeBackLayout.mIsActivitySwipeing) {
                swipeBackLayout.mIsActivityTranslucent = false;
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the ad layout and the event subscriptions. It then calls
        // ExposureTracker.reportNoExposure, keyed by the list fragment's hashCode, if the list was
        // ever built.
        if (adLayout != null) {
            adLayout.recycled();
        }
        RxEventBus.unregister(disposables);
        if (listFragment != null) {
            ExposureTracker.Holder.INSTANCE.reportNoExposure(listFragment.hashCode(), "micro_blog");
        }
    }

    /**
     * Stays -1 until the first resume; onPause reports only when this value is positive.
     */
    public long lastResumeTime = -1;
    @Override
    public final void onResume() {
        // If super.onResume throws, Activity's private mCalled flag is set through reflection. The
        // framework checks that flag after onResume and would otherwise fail because the super
        // call never completed. Both exceptions are only printed.
        try {
            super.onResume();
        }catch (Exception e){
            try{
                Field mCalledField = Activity.class.getDeclaredField("mCalled");
                mCalledField.setAccessible(true);
                mCalledField.setBoolean(this, true);
            }catch (IllegalAccessException | NoSuchFieldException e1){
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
        // Marks the start of the visible period that onPause measures.
        lastResumeTime = System.currentTimeMillis();
    }
    @Override
    public final void onPause() {
        super.onPause();
        long current = System.currentTimeMillis();
        // For example, a resume at 10000 and a pause at 13500 give a during of 3500 ms, sent as
        // readTime. A zero or negative interval sends nothing.
        long during = current - lastResumeTime;
        if (lastResumeTime > 0 && during > 0) {
            Report.Builder builder = new Report.Builder();
            builder.channelId = channelId;
            builder.itemId = articleId;
            // top is "isOffline" only for an offline article. The sid falls back to the intent's
            // sid when the article's own sid is empty.
            builder.top = article != null && article.isOffline() ? "isOffline" : null;
            builder.bottom = NetworkUtils.getNetworkTypeName();
            builder.sid = article != null && !TextUtils.isEmpty(article.sid) ? article.sid : sid;
            builder.sourceType = "4";
            builder.action = "03";
            builder.progress = article != null ? article.isOffline ? "Offline" : "Online" : "";
            builder.referrer = "microblog_detail";
            builder.readTime = during;
            builder.followTopics = activityFrom;
            // Overwrites the Online/Offline value set above. The submitted progress is therefore
            // showsuccess when an article is loaded and showfailed when none is.
            builder.progress = article != null ? "showsuccess" : "showfailed";
            ReportHelpers.submit(builder);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.close:
                finish();
                break;
            case R.id.iv_menu:
                if (article == null) {
                    return;
                }
                if (DeleteUserPostFragment.showIfOwner(article, getSupportFragmentManager())) {
                    return;
                }
                ReportActivity.launchForCircle(this, article, channelId, true);
                break;
            case R.id.iv_logo:
            case R.id.view_group_author:
                if (article == null || article.publisher == null) {
                    return;
                }
                FollowLabelData entity = new FollowLabelData();
                entity.id = article.publisher.authorId;
                entity.followType = article.publisher.type;
                entity.isFollowed = article.publisher.isFollow;
                FollowLabelRouter.openFollowLabel(this, entity, "post_page");
                break;
        }
    }

    @Override
    public final void onFollowClick(FollowButton followButton) {
        if (article == null) {
            return;
        }

        if (article.publisher.isFollow) {
            this.followButton.setFollowed(true);
            //跳转到Follow详情
            if (article.publisher != null) {
                FollowLabelData data = new FollowLabelData();
                data.id = article.publisher.authorId;
                data.followType = article.publisher.type;
                data.isFollowed = article.publisher.isFollow;
                FollowLabelRouter.openFollowLabel(this, data, new String[1]);
            }

        } else {
            // The name is copied into both displayName and name, together with the logo and type,
            // so the follow request carries the publisher's display data. PublisherFollowListener
            // receives the presenter and the article.
            FollowLabelData data = new FollowLabelData();
            data.id = article.publisher.authorId;
            data.isFollowed = article.publisher.isFollow;
            data.displayName = data.name = article.publisher.name;
            data.logo = article.publisher.authorLogo;
            data.followType = article.publisher.type;
            FollowManager.getInstance().requestFollow(data, new PublisherFollowListener(mPresenter, article));
            Report.Builder builder = new Report.Builder();
            builder.itemId = article.id;
            builder.sourceType = "4";
            // The sid falls back to the intent's sid when the article's is empty, and progress is
            // "offline" only for an offline article.
            builder.sid = !TextUtils.isEmpty(article.sid) ? article.sid : sid;
            builder.action = "follow";
            builder.progress = article.isOffline() ? "offline" : null;
            builder.referrer = "microblog_detail";
            ReportHelpers.submit(builder);
        }
    }

    @Override
    public final ListArticle getData() {
        return article;
    }

    @Override
    public final void setRefreshing(boolean showNetErrorPage) {
        // When nothing is loaded, it falls back to a cached copy read by ArticleLoader for the
        // same id.
        if (article == null) {
            article = ArticleLoader.readCachedArticle(articleId);
        }
        if (article != null) {
            showArticles(article, false);
        } else {
            int defaultValue = App.DEFAULT_VALUE;
            // When no article is available, the empty page shows the oops image and
            // no-connectivity text if showNetErrorPage is true. Otherwise it shows no image (0)
            // and post-deleted text. Tapping the page calls reload.
            loadingView.showEmpty(showNetErrorPage ? R.drawable.oops : 0, BaseApp.getAppContext().getString(showNetErrorPage ? R.string.no_connectivity : R.string.post_deleted), false, null);
            loadingView.setOnClickListener(v -> reload(this));
        }
    }

    /**
     * Stores the article and fills the header and comment bar. On the first call it builds the
     * detail fragment, the list and repost fragments, and the tabs. It then records reading
     * history, hides the spinner, shows the menu and may load comments.
     */
    @Override
    public final void showArticles(ListArticle article, boolean isAutoRefresh) {
        this.article = article;
        // Drawing is skipped while the activity is finishing.
        if (article != null && !isFinishing()) {
            if (this.article.publisher != null) {
                logoView.setPublisher(this.article.publisher);
                if (TextUtils.isEmpty(this.article.publisher.authorLogo)) {
                    logoView.setImageResource(R.drawable.ic_follow_default);
                } else {
                    ImageLoader.loadImageWithPlaceholders(this, this.article.publisher.authorLogo, logoView, R.drawable.ic_follow_default, R.drawable.ic_follow_default);
                }
                nameView.setText(this.article.publisher.name);
                timeView.setText(TimeFormatter.formatTimeAgoOrDate(this.article.postTime));
                // Passes the publisher's follow state to showEmpty, which shows or hides the
                // follow button.
                showEmpty(this.article.publisher.isFollow);
            } else {
                logoView.setImageResource(R.drawable.ic_follow_default);
                followButton.setVisibility(View.GONE);
            }

            //update comment button
            if (this.article != null) {
                commentView.setData(this.article, "microblog_detail", new CommentDialogListener(this));
            } else {
                commentView.setVisibility(View.GONE);
            }
            // A detail fragment already exists, so only its article is updated and the pager and
            // tabs are left as they are.
            if (detailFragment != null) {
                detailFragment.updateArticle(this.article, isAutoRefresh);
            } else {

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                String sid = this.article != null && !TextUtils.isEmpty(this.article.sid) ? this.article.sid : this.sid;
                detailFragment = new MicroBlogDetailFragment();
                Bundle args = new Bundle();
                args.putParcelable("article", this.article);
                args.putString("sid", sid);
                args.putString("channel_id", channelId);
                detailFragment.setArguments(args);
                fragmentTransaction.add(R.id.content_detail, detailFragment);
                // commitAllowingStateLoss lets the add go through even after the activity's state
                // has been saved, where commit would throw.
                fragmentTransaction.commitAllowingStateLoss();

                listFragment = new MicroBlogListFragment();
                Bundle listArgs = new Bundle();
                listArgs.putInt("NEWS_LIST_TYPE", 0);
                listArgs.putParcelable("ARTICLE", this.article);
                listArgs.putString("MICRO_ID", this.article.id);
                listArgs.putString("author_id", this.article.id);
                listFragment.setArguments(listArgs);
                List<Fragment> mFragments = new ArrayList<>();
                mFragments.add(listFragment);
                repostFragment = new RepostListFragment();
                Bundle repostArgs = new Bundle();
                repostArgs.putParcelable("listArticle", this.article);
                repostFragment.setArguments(repostArgs);
                mFragments.add(repostFragment);

                // Page 0 is the comments list and page 1 is the repost list. tableNames below must
                // keep the same order.
                FragmentListAdapter fragmentListAdapter = new FragmentListAdapter(this, (ArrayList) mFragments);
                viewPager.setAdapter(fragmentListAdapter);
                ArrayList<String> tableNames = new ArrayList<>();
                tableNames.add(getString(R.string.hot_comments));
                String rePost = getResources().getString(R.string.reposts);
                // The repost count is added only when it is not zero. For example, the title
                // becomes "Reposts(" followed by formatCountK's text and ")".
                if (this.article.repostNum != 0) {
                    rePost = rePost + "(" + DisplayFormatter.formatCountK(this.article.repostNum) + ")";
                }
                tableNames.add(rePost);
                // Both tab strips mirror the same pager with the same titles list.
                TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, new androidx.activity.result.MultiRoleCallback(tableNames));
                mediator.attach();
                TabLayoutMediator mediator1 = new TabLayoutMediator(secondTabLayout, viewPager, new GenericCallbackHolder(tableNames));
                mediator1.attach();
                viewPager.registerOnPageChangeCallback(new DefaultPageChangeCallback());
                // When opened to show comments and there are any, the app bar collapses with
                // animation 500 ms later.
                if (showComment && this.article != null && this.article.commentNum > 0) {
                    appBarLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            appBarLayout.setExpanded(false, true);
                        }
                    },500);
                }

            }

        }

        if (this.article != null) {
            // Creates an Observable from ReadingHistoryRecorder with the article and 2, applies
            // IoMainTransformer, and subscribes with no callbacks, so its result is not handled
            // here.
            Observable observable = Observable.create(new androidx.activity.result.ReadingHistoryRecorder(this.article, 2));
            ThreadPoolExecutor executor = RxExecutors.executor;
            observable.compose(new androidx.renderscript.IoMainTransformer()).subscribe();
        }
        // The spinner is hidden 100 ms later rather than at once.
        loadingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingView.hide();
            }
        }, 100);
        // The menu is shown now that an article is set for its click path.
        menuButton.setVisibility(View.VISIBLE);
        // Comments are loaded only when the article has a topic id and the list fragment is
        // attached with list type 0.
        if (!TextUtils.isEmpty(article.topicId) && listFragment != null && listFragment.isAdded()) {
            if (listFragment.listType == 0) {
                ((MicroBlogListAdapter) listFragment.presenter).loadComments();
            }
        }
    }

    @Override
    public final void showEmpty(boolean isFollow) {
        if (article != null && article.publisher != null && article.publisher.canFollow && !TextUtils.isEmpty(article.publisher.authorId)) {
            article.publisher.isFollow = isFollow;
            followButton.setVisibility(View.VISIBLE);
            followButton.setFollowed(isFollow);
            followButton.setFollowListener(this);
        } else {
            followButton.setVisibility(View.GONE);
        }

    }

    @Override
    public final void finish() {
        super.finish();
        if (isPush && isNewPushMode) {
            overridePendingTransition(0, R.anim.push_bottom_out);
            SwipeBackLayout swipeBackLayout = swipeBackHelper.swipeBackLayout;
            if (swipeBackLayout != null) {
                swipeBackLayout.startFinishAnim();
            }
        } else {
            overridePendingTransition(0, R.anim.slide_out_right_fast);
        }
    }

    /**
     * Shows the spinner again and asks the presenter for the post once more. With an empty id it
     * does nothing.
     */
    public static void reload(MicroBlogDetailActivity activity) {
        if (!TextUtils.isEmpty(activity.articleId)) {
            activity.loadingView.showLoading(null);
            activity.mPresenter.loadContent(activity.articleId, activity.isPush);
        }
    }

    /**
     * Pager adapter over a fixed list of fragments that already exist. createFragment returns the
     * stored instance for a position and does not build a new one.
     */
    public static final class FragmentListAdapter extends FragmentStateAdapter {

        public final List<Fragment> fragments;

        public FragmentListAdapter(@NonNull FragmentActivity fragmentActivity, ArrayList fragmentList) {
            super(fragmentActivity);
            fragments = fragmentList;
        }

        @NonNull
        @Override
        public final Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public final int getItemCount() {
            return fragments.size();
        }
    }

    /**
     * Runnable that collapses the app bar with animation, as the inline task in showArticles does.
     */
    static class AppBarCollapseTask implements Runnable {
        final MicroBlogDetailActivity activity;

        public AppBarCollapseTask(MicroBlogDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.appBarLayout.setExpanded(false, true);
        }
    }

}
