/*
 * Base screen for a followed label's home page: a collapsing header shows the label's name,
 * description, cover, follower count, follow button and links, above a tabbed pager whose pages
 * and titles come from a subclass. Subclasses supply the pages, the tab titles, the data loading,
 * the share text and two display flags. The presenter fills the header through the view callbacks
 * (setTitle, setDetail, loadCover, setFollowCount, setFollowState, showBanner, onLinkClick), and
 * click handlers read its followLabel for analytics reports. Follow changes made elsewhere arrive
 * through an event-bus subscription that is opened in onCreate and closed in onDestroy. Following
 * a label loads a recommendation list, which is shown as a dialog anchored under the follow
 * button. A follow tip and a post tip are shown as popups, limited by counters in app preferences,
 * and both are dropped on pause.
 */
package com.fentedex.news.follow.homepage;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.TipTextStyle;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.TransitionAdapter;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ImageViewCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.Fragment;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.mvpbase.BaseActivity;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ActivityUtils;
import com.fentedex.common.utils.DimenUtils;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.common.utils.ServiceLocator;
import com.fentedex.news.App;
import com.fentedex.news.activity.ActivityClickListener;
import com.fentedex.news.adapter.RunnableTask3;
import com.fentedex.news.adapter.holder.FollowRecommendListData;
import com.fentedex.news.follow.FollowManager;
import com.fentedex.news.follow.FollowRecommendDialog;
import com.fentedex.news.football.adapter.LeagueAdapter;
import com.fentedex.news.football.model.LeagueModel;
import com.fentedex.news.football.presenter.LeaguePresenter;
import com.fentedex.news.football.widget.LeagueCollapsibleToolbar;
import com.fentedex.news.rtlviewpager.RtlViewPager;
import com.fentedex.news.widget.FollowButton;
import com.fentedex.news.widget.HeaderImageView;
import com.fentedex.news.widget.ReadMoreTextView;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.netease.tech.uibus.UIBusService;
import com.netease.tech.uibus.UIRouter;
import com.galviza.news.more.ke.R;

import app.followlist.LeagueFollowCallback;
import app.country.CountryManager;
import app.country.LocaleHelper;
import app.model.event.FollowLabelEvent;
import app.follow2.LeagueView;
import locale.LocaleUtils;
import pagestack.PageStack;
import app.util.DisplayFormatter;
import app.util.ShareUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.subscribers.LambdaSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Abstract header-and-tabs activity bound to LeaguePresenter and LeagueModel. onCreate reads
 * createFragments and getTabTitles once, before it calls loadData. refresh calls loadData again
 * but does not rebuild the tabs. showTabs and isHeaderVisible are read each time setFollowState
 * redraws the follow button.
 */
public abstract class AbstractFollowLabelActivity extends BaseActivity<LeaguePresenter, LeagueModel>
        implements LeagueView, View.OnClickListener, FollowButton.FollowListener, Refreshable {

    public static final int DEFAULT_INDEX = 0;

    public AppBarLayout appBarLayout;
    public LeagueCollapsibleToolbar collapsibleToolbar;
    public View statusBarHolder;
    public TextView nameView;
    public ReadMoreTextView detailView;
    public AppCompatImageView backgroundView;
    public View maskView;
    public ImageView topicView;
    public ImageView marketView;
    public TextView numView;
    public TextView linkView;
    public TextView followersView;
    public FollowButton followButton;
    public HeaderImageView logoView;
    public View statusBar;
    public AppCompatImageView backView;
    public AppCompatImageView shareView;
    public TabLayout tabLayout;
    public RtlViewPager contentPager;
    /**
     * Filled once in onCreate from createFragments. The same list instance is handed to the pager
     * adapter. The capacity of 8 only sizes the initial array and is not a limit.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>(8);
    /**
     * Filled once in onCreate from getTabTitles and handed to the adapter along with fragments.
     * When it is empty, the tab strip is hidden.
     */
    public final ArrayList<String> tabNames = new ArrayList<>(8);
    /**
     * Holds the last app bar height measured in setTitle or onLinkClick. Each of those posted
     * runnables overwrites it before adding its own extra height.
     */
    public int appBarHeight = 0;
    public AppCompatImageView recommendView;
    /**
     * Kept so that onDestroy can unregister the same subscription that onCreate created.
     */
    public LambdaSubscriber followChangeSubscriber;
    /**
     * The most recent recommendation dialog. It is kept so the arrow button can re-show the same
     * list data after the dialog is dismissed.
     */
    public FollowRecommendDialog recommendDialog;
    /**
     * Null until the follow tip is first built. onPause sets it back to null after dismissing it,
     * and the next setFollowState(false) builds a new one.
     */
    public PopupWindow followTipPopup;
    /**
     * Read from the "followId" intent extra. It is null when the extra is absent, and it is passed
     * on to loadFollowRecommendList.
     */
    public String followId;

    /**
     * Events for other labels are ignored, as are events that arrive before the presenter has a
     * label. For a match, the followed flag is copied and the follow button is redrawn through
     * setFollowState.
     */
    public static void updateFollowState(AbstractFollowLabelActivity ctx, FollowLabelEvent event) {
        // The presenter's label is null until loading completes, so an event that arrives earlier
        // changes nothing.
        FollowLabelData labelData = ctx.mPresenter.followLabel;
        if (labelData != null && TextUtils.equals(event.labelData.id, labelData.id)) {
            labelData.setFollowed(event.labelData.isFollowed);
            ctx.setFollowState(labelData.isFollowed);
        }
    }

    @Override
    public void setFollowCount(int followerCount) {
        // Counts below 100 hide both the number and the "followers" caption and clear their text.
        // For example, 99 shows nothing, while 1500 shows the text produced by
        // DisplayFormatter.formatCountK next to the caption.
        if (followerCount < 100) {
            numView.setVisibility(View.GONE);
            numView.setText("");
            followersView.setVisibility(View.GONE);
            followersView.setText("");
        } else {
            numView.setVisibility(View.VISIBLE);
            followersView.setVisibility(View.VISIBLE);
            followersView.setText(R.string.followers);
            String followerStr = DisplayFormatter.formatCountK(followerCount);
            numView.setText(followerStr);
        }
        // Called on both branches because the visibility of these views has just changed. The
        // collapsible toolbar has to rebuild its scene for the header layout to match.
        collapsibleToolbar.rebuildScene();
    }

    public abstract String getShareContent();

    @Override
    public void onClick(View view) {
        // Only the back and share icons are handled. Any other view that uses this listener is
        // ignored.
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.iv_share) {
            FollowLabelData followLabelData = mPresenter.followLabel;
            // The share report is sent only once the label has loaded, but the share dialog opens
            // in either case, using whatever getShareContent returns.
            if (followLabelData != null) {
                Report.Builder report = new Report.Builder();
                report.itemId = followLabelData.id;
                report.actionParam = followLabelData.followType;
                report.action = "22";
                // Tagged "push" when PageStack reports the current page as a push page, and left
                // null otherwise.
                report.followTopics = PageStack.getInstance().isPushPage() ? "push" : null;
                report.referrer = "follow_page";
                report.sourceType = "2";
                ReportUtils.submitReport(report.build());
            }
            String shareContent = getShareContent();
            ShareUtils.showShareDialogForUrl(getSupportFragmentManager(), shareContent);
        }
    }

    public abstract void loadData();

    public abstract List<Fragment> createFragments();

    public abstract List<String> getTabTitles();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView so that views and strings inflated
        // afterwards use the country's language.
        LocaleHelper.getInstance().setLocale(this, CountryManager.getLanguage2());
        setContentView(R.layout.activity_league_follow);
        followId = getIntent().getStringExtra("followId");

        CoordinatorLayout rootView = findViewById(com.tornetra.common.R.id.main_content);
        appBarLayout = findViewById(R.id.app_bar);
        collapsibleToolbar = findViewById(R.id.container);
        statusBarHolder = findViewById(R.id.statusbar_holder);
        nameView = findViewById(R.id.tv_name);
        detailView = findViewById(R.id.tv_detail);
        backgroundView = findViewById(R.id.iv_bg);
        maskView = findViewById(R.id.iv_mask_dark);
        topicView = findViewById(R.id.iv_topic);
        marketView = findViewById(R.id.iv_market);
        numView = findViewById(R.id.tv_num);
        linkView = findViewById(R.id.tv_link);
        followersView = findViewById(R.id.tv_followers);
        followButton = findViewById(R.id.fb_follow);
        recommendView = findViewById(R.id.iv_recommend);
        logoView = findViewById(R.id.iv_logo);
        statusBar = findViewById(R.id.statusbar);
        backView = findViewById(R.id.iv_back);
        shareView = findViewById(R.id.iv_share);
        tabLayout = findViewById(R.id.tab);
        contentPager = findViewById(R.id.vp_content);
        backView.setOnClickListener(this);
        shareView.setOnClickListener(this);

        // Posted to the toolbar, so it runs on a later main-thread pass, after onCreate has
        // returned.
        collapsibleToolbar.post(new RunnableTask3(this, 1));

        // The subclass lists are copied into the shared fields before the adapter is built, so the
        // pager sees them from its first layout onward.
        fragments.addAll(createFragments());
        tabNames.addAll(getTabTitles());

        LeagueAdapter adapter = new LeagueAdapter(getSupportFragmentManager(), fragments, tabNames);
        contentPager.setAdapter(adapter);
        // Keeps up to nine pages on each side of the current one alive, so swiping through ten or
        // fewer tabs never destroys a page fragment.
        contentPager.setOffscreenPageLimit(9);
        // With no titles the tab strip is hidden, but setupWithViewPager still runs and the pager
        // still shows every fragment.
        if (tabNames.isEmpty()) {
            tabLayout.setVisibility(View.GONE);
        }
        tabLayout.setupWithViewPager(contentPager);
        // A hook for subclasses; the default implementation does nothing.
        setupViewPager(contentPager);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout
                .getLayoutParams();
        detailView = findViewById(R.id.tv_detail);
        // The read-more callback receives the app bar's layout params, so it can change the header
        // height when the description expands or collapses.
        detailView.setCallBack(new ReadMoreHeightListener(this, params));
        // Loading starts only after the tabs and the detail callback exist, because presenter
        // callbacks write into these views.
        loadData();
        logoView.setShapeType(false, 9);

        ThreadPoolExecutor executor = RxExecutors.executor;
        // Events are delivered on the main thread because the consumer ends up changing views. The
        // subscription is cast and stored so it can be unregistered later.
        followChangeSubscriber = (LambdaSubscriber) RxEventBus.Holder.INSTANCE.observeEvents(FollowLabelEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FollowActionConsumer(this, 0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the bus from delivering follow events to a destroyed activity.
        RxEventBus.unregister(followChangeSubscriber);
    }

    public void setupViewPager(RtlViewPager contentPager) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both tips are dismissed and dropped on pause. The follow tip can come back on a later
        // setFollowState(false) while its counter is below 2. The post tip is not re-created here.
        if (followTipPopup != null && followTipPopup.isShowing()) {
            followTipPopup.dismiss();
            followTipPopup = null;
        }
        if (postTipPopup != null && postTipPopup.isShowing()) {
            postTipPopup.dismiss();
            postTipPopup = null;
        }

    }

    @Override
    public void onLabelUpdated(FollowLabelData recommendedInfo) {
    }

    @Override
    public void onLabelLoaded(FollowLabelData detailInfo) {
        // The header logo is bound only while the activity is still alive, since this callback can
        // arrive after the screen has started finishing.
        if (DimenUtils.isActivityAlive(this)) {
            FollowManager.getInstance().bindHeaderImage(logoView, detailInfo);
        }
    }

    @Override
    public void setTitle(String tip) {
        String showTip = tip;
        // Labels of type SpCoverage or Tag get a "#" prefix. For example, "football" becomes
        // "#football". Other types, and a label that has not loaded yet, show the text unchanged.
        if (mPresenter.followLabel != null &&
                (TextUtils.equals("SpCoverage", mPresenter.followLabel.followType)
                        || TextUtils.equals("Tag", mPresenter.followLabel.followType))) {
            showTip = String.format("#%s", tip);
        }
        nameView.setText(showTip);
        nameView.post(new androidx.activity.ViewUpdateTask(this, 1));

        // Posted so that it runs after the new title has been laid out. It enlarges the app bar by
        // the name view's height. For example, a 600px app bar with an 80px name becomes 680px.
        // Every call adds to the current height again.
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout
                        .getLayoutParams();
                appBarHeight = appBarLayout.getHeight();
                params.height = appBarHeight + nameView.getHeight();
                appBarLayout.setLayoutParams(params);
                appBarLayout.requestLayout();
            }
        });

        collapsibleToolbar.setTransitionListener(new TransitionAdapter() {
            @Override
            public void onTransitionChange(MotionLayout motionLayout, int startId, int endId,
                                           float progress) {
                super.onTransitionChange(motionLayout, startId, endId, progress);
                // In right-to-left layouts the horizontal pivot moves to the view's right edge, so
                // the title scales toward its starting side.
                if (LocaleUtils.isRtl(motionLayout.getContext())) {
                    nameView.setPivotX(nameView.getMeasuredWidth());
                    nameView.setPivotY(nameView.getHeight() / 2f);
                }
                // Past 30% of the collapse, the title is limited to one line; at or below it, line
                // count is unlimited. For example, progress 0.5 gives one line and 0.2 gives
                // unlimited lines. The checks avoid setting the same value again on every frame.
                if (progress > 0.3f) {
                    if (nameView.getMaxLines() != 1) {
                        nameView.setMaxLines(1);
                    }
                } else if (nameView.getMaxLines() != Integer.MAX_VALUE) {
                    nameView.setMaxLines(Integer.MAX_VALUE);
                }
                // The vertical pivot is recomputed after the line count changes, because the
                // view's height may have changed.
                nameView.setPivotY(nameView.getHeight() / 2f);
            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout,
                                              int currentId) {
                super.onTransitionCompleted(motionLayout, currentId);
            }

            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int startId,
                                            int endId) {
                super.onTransitionStarted(motionLayout, startId, endId);
            }

            @Override
            public void onTransitionTrigger(MotionLayout motionLayout, int triggerId,
                                            boolean positive, float progress) {
                super.onTransitionTrigger(motionLayout, triggerId, positive, progress);
            }
        });
    }

    @Override
    public void hideFollowButton() {
        // Hiding the follow button also hides and clears the follower count and hides the
        // recommendation arrow, since those belong to the follow row.
        numView.setVisibility(View.GONE);
        numView.setText("");
        followersView.setVisibility(View.GONE);
        followersView.setText("");
        followButton.setVisibility(View.GONE);
        recommendView.setVisibility(View.GONE);
    }

    @Override
    public void onStateShown(Class<? extends Callback> callback) {
        // The share icon is hidden whenever any load-state callback page is shown.
        shareView.setVisibility(View.GONE);
    }

    @Override
    public void loadCover(String errorIcon) {
        ImageLoader.loadImageWithPlaceholders(this, errorIcon, backgroundView,
                R.drawable.bg_league_follow, R.drawable.bg_league_follow);
    }

    @Override
    public void setDetail(String introduce) {
        detailView.setText(introduce);
    }

    @Override
    public void onTopicLoaded() {
        topicView.setImageResource(R.drawable.ic_topic);
    }

    @Override
    public void setCounts(int tabId, long postsCount, long mediaCount) {
    }


    @Override
    public void showBanner(String marketIcon, final String link) {
        // The banner view is made visible even when no icon is given. The image and the click
        // handling are set up only when an icon is present.
        marketView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(marketIcon)) {
            ImageLoader.loadImageWithPlaceholders(this, marketIcon, marketView,
                    R.drawable.ic_follow_default, R.drawable.ic_follow_default);
            marketView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click with an empty link does nothing. Otherwise a report is sent and the
                    // link is opened as an ACTION_VIEW intent, and the case where no app can
                    // handle it is silently ignored.
                    if (!TextUtils.isEmpty(link)) {
                        Report.Builder builder = new Report.Builder();
                        builder.itemId = mPresenter.followLabel.id;
                        builder.action = "button_click";
                        builder.actionParam = mPresenter.followLabel.followType;
                        builder.referrer = "editor_mainpage_banner";
                        builder.sourceType = "2";
                        ReportUtils.submitReport(builder.build());

                        Uri uri = Uri.parse(link);
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(it);
                        } catch (ActivityNotFoundException e) {
                        }
                    }
                }
            });
        }
    }

    /**
     * Turns the header texts and toolbar icons white shortly after the call.
     */
    public final void applyWhiteHeaderStyle() {
        // The views are bound in onCreate, so a call made before then is a no-op.
        if (nameView == null) {
            return;
        }
        // The recolouring runs 100 ms later rather than immediately. It tints the back and share
        // icons with the same white.
        nameView.postDelayed(new Runnable() {
            @Override
            public void run() {
                nameView.setTextColor(getResources().getColor(R.color.white));
                detailView.setTextColor(getResources().getColor(R.color.white));
                followersView.setTextColor(getResources().getColor(R.color.white));
                numView.setTextColor(getResources().getColor(R.color.white));
                int color = getResources().getColor(R.color.white);
                ImageViewCompat.setImageTintList(backView, ColorStateList.valueOf(color));
                ImageViewCompat.setImageTintList(shareView, ColorStateList.valueOf(color));
            }
        }, 100L);
    }

    @Override
    public void onLinkClick(final String relatedCPMessage) {

        // The link text is also the URI that is routed when it is clicked. The route is skipped
        // when no UIBusService is registered.
        linkView.setText(relatedCPMessage);
        linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Report.Builder report = new Report.Builder();
                report.itemId = mPresenter.followLabel.id;
                report.action = "button_click";
                report.referrer = "editor_mainpage_sourcelink";
                report.actionParam = mPresenter.followLabel.followType;
                report.sourceType = "2";
                ReportUtils.submitReport(report.build());

                UIRouter router = ServiceLocator.getService(UIBusService.class);
                if (router != null) {
                    router.openUri(Uri.parse(relatedCPMessage), null);
                }


            }
        });

        // Posted so the app bar's current height has been measured. It adds 21dp for the link row;
        // for example, at density 2 that is 42px on top of the measured height.
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout
                        .getLayoutParams();
                appBarHeight = appBarLayout.getHeight();
                params.height = appBarHeight + DimenUtils.dpToPx(21,
                        getApplicationContext());
                appBarLayout.setLayoutParams(params);
                appBarLayout.requestLayout();
            }
        });
    }

    @Override
    public void onCountUpdated(long followersCount) {
    }


    @Override
    public boolean interceptUpdateStatusBarTextColor() {
        // Switches the status bar to light mode, and returns true to report that the text colour
        // was handled here.
        ActivityUtils.setLightStatusBar(this);
        return true;
    }

    @Override
    public boolean interceptUpdateStatusBarColor() {
        // Sizes the status bar spacer to the system status bar and makes the bar transparent over
        // the holder view, then returns true.
        ActivityUtils.setViewHeightToStatusBar(statusBar, this);
        ActivityUtils.setTransparentStatusBarWithView(statusBarHolder, this);
        return true;
    }

    @Override
    public void setFollowState(boolean refreshing) {
        // The argument is used as the followed flag for the button. The listener is set again on
        // every call, which routes the next tap to onFollowClick.
        followButton.setFollowed(refreshing, isHeaderVisible(), showTabs());
        followButton.setFollowListener(this);

        // The tip appears only while the label is not followed and the stored counter is below 2.
        // Starting from 0, the first such call stores 1 and the next stores 2, after which the tip
        // no longer appears. Tapping the button while a tip exists sets the counter straight to 2.
        if (!refreshing) {
            final int followTipShowTimes = PreferenceUtils.getAppPrefs().getInt("sp_key_follow_tip_show_times", 0);
            if (followTipShowTimes < 2) {
                followButton.post(new Runnable() {
                    @Override
                    public void run() {
                        // The counter is written before the check for an already showing popup, so
                        // an attempt counts even when no new popup is shown.
                        PreferenceUtils.getAppPrefs().edit()
                                .putInt("sp_key_follow_tip_show_times", followTipShowTimes + 1).apply();
                        if (followTipPopup == null || !followTipPopup.isShowing()) {
                            TextView textView = new TextView(AbstractFollowLabelActivity.this);
                            textView.setTextSize(14);
                            textView.setLayoutParams(new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            textView.setTextColor(Color.WHITE);
                            textView.setGravity(android.view.Gravity.CENTER);
                            textView.setText(AbstractFollowLabelActivity.this.getString(R.string.follow_tip));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                TipTextStyle.applyNormalFont(textView);
                            } else {
                                textView.setTextAppearance(AbstractFollowLabelActivity.this, R.style.FontStyleNormal);
                            }

                            textView.setBackgroundResource(R.drawable.pop_follow);
                            followTipPopup = new PopupWindow(textView,
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            int followBtnWidth = followButton.getMeasuredWidth();
                            textView.measure(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            int popupWidth = textView.getMeasuredWidth();
                            // The horizontal offset depends on direction. Left to right, the
                            // popup's right edge lands 60% of the way across the button. For
                            // example, a 200px button and a 300px tip give -300 + 120 = -180.
                            // Right to left, the offset is simply +120.
                            int xOffset = LocaleUtils.isRtl(AbstractFollowLabelActivity.this) ? (int) (followBtnWidth * 0.6f) : -popupWidth + (int) (followBtnWidth * 0.6);
                            // A transparent background is set together with outside-touchable, so
                            // a tap outside the tip dismisses it. Focusable is false so the tip
                            // does not take input from the screen.
                            followTipPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            followTipPopup.setFocusable(false);
                            followTipPopup.setOutsideTouchable(true);
                            // The tip is not shown on a finishing activity. Failures while showing
                            // it are swallowed, so a missing tip never crashes the screen.
                            if (!isFinishing()) {
                                try {
                                    PopupWindowCompat.showAsDropDown(followTipPopup, followButton, xOffset, -10, Gravity.BOTTOM);
                                } catch (Exception ignored) {
                                }
                            }
                        }

                        // This replaces any earlier button click listener. A tap dismisses the tip
                        // and stops it for good by setting the counter to 2.
                        followButton.setClickListtener(new FollowButton.ClickListener() {
                            @Override
                            public void onClick() {
                                if (followTipPopup != null) {
                                    followTipPopup.dismiss();
                                    PreferenceUtils.getAppPrefs().edit()
                                            .putInt("sp_key_follow_tip_show_times", 2).apply();
                                }
                            }
                        });
                    }
                });
            }
        }

    }

    @Override
    public void refresh() {
        loadData();
    }

    /**
     * Null when no post tip exists. It is shared with onPause and with the post button's click
     * handler, and both dismiss it and clear it.
     */
    public PopupWindow postTipPopup;
    /**
     * Passed to the follow button each time setFollowState redraws it.
     */
    public abstract boolean showTabs();

    public final void initPostButton() {
        ViewStub viewStub = findViewById(R.id.float_btn_post_viewstub);
        // Returns early when the current layout has no post-button stub.
        if (viewStub == null) {
            return;
        }

        View postAction = viewStub.inflate();
        postAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap opens the post dialog and also dismisses the first-use tip if it is still
                // present.
                openPostDialog();
                if (postTipPopup != null) {
                    postTipPopup.dismiss();
                    postTipPopup = null;
                }
            }
        });
        // The preference defaults to true, so the tip is shown on the first run only. The flag is
        // turned off before the popup is built, so the tip does not come back even if showing it
        // fails.
        if (PreferenceUtils.getAppPrefs().getBoolean("fist_post", true)) {
            if (postTipPopup != null && postTipPopup.isShowing()) {
                return;
            }
            PreferenceUtils.getAppPrefs().edit().putBoolean("fist_post", false).apply();
            View popup = LayoutInflater.from(this).inflate(R.layout.pop_post_tip, null);
            int popupWidth = com.google.android.gms.iid.b_2.e(180, this);
            // The same width value is used both for the popup and for positioning it.
            postTipPopup = new PopupWindow(popup, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int popupHeight = popup.getMeasuredHeight();
            postTipPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            postTipPopup.setFocusable(false);
            postTipPopup.setOutsideTouchable(true);
            // The popup is positioned from a runnable posted to the inflated button, so the button
            // has a size by then. The runnable receives the popup width and the measured popup
            // height.
            postAction.post(new PopupShowRunnable(this, popupWidth, postAction, popupHeight));
            popup.setOnClickListener(new ActivityClickListener(this, 2));

        }
    }

    public final void openPostDialog() {
        FollowLabelData followLabel = mPresenter.followLabel;
        // The post dialog opens only when the label has loaded with both an id and a name. The
        // route is skipped when no UIBusService is registered.
        if (followLabel != null && followLabel.id != null && followLabel.name != null) {
            Report.Builder reportBuilder = new Report.Builder();
            reportBuilder.action = "button_click";
            reportBuilder.referrer = "tab_post_topic";
            ReportUtils.submitReport(reportBuilder.build());

            UIBusService service = ServiceLocator.getService(UIBusService.class);
            if (service != null) {
                Bundle bundle = new Bundle();
                bundle.putString("ID", followLabel.id);
                bundle.putString("NAME", followLabel.name);
                bundle.putString("FOLLOW_TYPE", followLabel.followType);
                bundle.putString("BIZ_TYPE", followLabel.bizType);
                service.openUri(Uri.parse("morebuzz://post_bottom_dialog"), bundle);
            }
        }
    }

    @Override
    public void onOffsetChanged(int res) {
    }

    public abstract boolean isHeaderVisible();

    @Override
    public void onFollowClick(FollowButton button) {
        Report.Builder report = new Report.Builder();
        report.itemId = mPresenter.followLabel.id;
        report.actionParam = mPresenter.followLabel.followType;
        // The action name comes from the button's state at the moment of the tap. A button that is
        // not yet followed reports "follow".
        report.action = !button.isFollowed() ? "follow" : "unfollow";
        report.referrer = "editor_mainpage_follow";
        report.sourceType = "2";
        androidx.core.os.ReportHelpers.submit(report);
        // The follow request always toggles the presenter's label. Its result is handled by a
        // callback that wraps the presenter.
        FollowManager.getInstance().requestFollow(mPresenter.followLabel, new LeagueFollowCallback(mPresenter));
        // Recommendations are requested only when the tap is a new follow, not an unfollow.
        if (!button.isFollowed()) {
            mPresenter.loadFollowRecommendList(followId);
        }
    }

    @Override
    public void onRecommendLoaded(FollowRecommendListData listData) {
        // Nothing is shown for an empty list or on a finishing activity.
        if (isFinishing() || listData.getSize() == 0) {
            return;
        }
        // The dialog's top y is the bottom of the follow button on screen minus the status bar
        // height. For example, a top of 400, a height of 100 and a 60px status bar give 440.
        int[] loc = new int[2];
        followButton.getLocationOnScreen(loc);
        int y = loc[1];
        y += followButton.getHeight();
        int defaultValue = App.DEFAULT_VALUE;
        y -= ActivityUtils.getStatusBarHeight(BaseApp.getAppContext());
        recommendDialog = new FollowRecommendDialog(this, listData, y,
                "editor_mainpage_recommended");
        // Dismissing the dialog flips the arrow back down, which installs the handler that
        // re-shows the same list.
        recommendDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setRecommendArrowState(false);
            }
        });
        // A failure in show is swallowed, and the arrow is still set to its up state afterwards.
        try {
            recommendDialog.show();
        } catch (Exception ignored) {
        }
        setRecommendArrowState(true);
    }

    public final void setRecommendArrowState(boolean show) {
        // The up arrow only changes the icon. The down arrow also sets a click handler that
        // reopens the last dialog's list through onRecommendLoaded. In both cases the arrow is
        // made visible.
        if (show) {
            recommendView.setImageResource(R.drawable.ic_follow_up);
        } else {
            recommendView.setImageResource(R.drawable.ic_follow_down);
            recommendView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recommendDialog != null) {
                        onRecommendLoaded(recommendDialog.listData);
                    }
                }
            });
        }
        recommendView.setVisibility(View.VISIBLE);
    }
}
