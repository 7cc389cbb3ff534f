/*
 * Match detail screen. It binds the header views and asks the presenter to load the match, using
 * the parcelled Match or else the MATCH_ID extra; the presenter then fills the header through the
 * view callbacks. A five-page pager of news, comments, timeline, lineups and head-to-head is built
 * once a Match is known, either from the intent or from the first setMatch call. The vote buttons
 * post a vote and give the presenter to the result observers, and share builds a text with a match
 * link. MatchPostHolder events arrive through the event bus until onDestroy disposes the
 * subscription.
 */
package com.fentedex.news.football.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.common.rx.error.ErrorConsumer;

import app.config.FeatureFlags;

import app.country.CountryManager;
import app.country.LocaleHelper;

import app.model.event.MatchPostHolder;

import locale.LocaleUtils;

import app.follow2.MatchDetailsView;

import app.download.ui.NavigationClickListener;

import app.util.ShareUtils;

import subscribe.SubscribeStateTask;

import tasks.LayoutTask;

import app.followlist.AwayVoteObserver;
import app.followlist.HomeVoteObserver;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.mvpbase.BaseActivity;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.ActivityUtils;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.widget.CommonDialogFragment;
import com.fentedex.news.adapter.ClickHandler;
import com.fentedex.news.adapter.ItemClickListener2;
import com.fentedex.news.adapter.ViewClickListener;
import com.fentedex.news.adapter.holder.DispatchClickListener;
import com.fentedex.news.adapter.holder.ItemClickListener;
import com.fentedex.news.football.adapter.LeagueAdapter;
import com.fentedex.news.football.data.Match;
import com.fentedex.news.football.fragment.H2HFragment;
import com.fentedex.news.football.fragment.LinesupFragment;
import com.fentedex.news.football.fragment.NewsListFragment;
import com.fentedex.news.football.fragment.TimelineFragment;
import com.fentedex.news.football.model.MatchDetailsModel;
import com.fentedex.news.football.net.FootballApiService;
import com.fentedex.news.football.presenter.MatchDetailsPresenter;
import com.fentedex.news.football.widget.SubscribeButton;
import com.fentedex.news.football.widget.VoteViewGroup;
import com.fentedex.news.rtlviewpager.RtlViewPager;
import com.fentedex.news.lannetro.fragment.CommentsFragment;
import com.google.android.material.tabs.TabLayout;
import com.galviza.news.more.ke.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.subscribers.LambdaSubscriber;

import java.util.ArrayList;

public class MatchDetailsActivity extends BaseActivity<MatchDetailsPresenter, MatchDetailsModel>
        implements MatchDetailsView, View.OnClickListener, SubscribeButton.SubscribeButtonListener
        , ViewPager.OnPageChangeListener
{

    public LinearLayout commentsContainer;
    public CommentsFragment commentsFragment;
    /**
     * Set by disableVoting; once it is true, updateVoteState clears both vote listeners on every
     * call.
     */
    public boolean votingDisabled;
    public ImageView homeLogo;
    public ImageView awayLogo;
    public TextView awayName;
    public TextView homeName;
    public TextView statusText;
    public VoteViewGroup voteView;
    public TextView voteAwayView;
    public TextView voteHomeView;
    public View statusBar;
    public View statusBarHolder;
    public TextView title;
    public AppCompatImageView backButton;
    public AppCompatImageView shareButton;
    public TabLayout tabLayout;
    public RtlViewPager viewPager;
    public SubscribeButton scoreButton;
    /**
     * Holds either the parcelled intent extra or the first match passed to setMatch; later
     * setMatch calls never replace it.
     */
    public Match match;
    public MotionLayout motionLayout;
    /**
     * Pages in tab order; initTabs appends to this list, so the pages must be built only once.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public String homeTeamName;
    public String awayTeamName;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Bus subscription created in onCreate and disposed in onDestroy.
     */
    public LambdaSubscriber eventSubscription;
    /**
     * Display width in pixels, read once in onCreate and used by onPageScrolled to slide the
     * comment bar.
     */
    public int screenWidth;
    /**
     * Used for loading only when no Match parcel came with the intent.
     */
    public String matchId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setLocale(this, CountryManager.getLanguage2());
        setContentView(R.layout.activity_match_details);

        match = getIntent().getParcelableExtra("MATCH");
        matchId = getIntent().getStringExtra("MATCH_ID");

        tabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.vp_content);
        statusBar = findViewById(R.id.statusbar);
        backButton = findViewById(R.id.iv_back);
        shareButton = findViewById(R.id.iv_share);
        statusBarHolder = findViewById(R.id.statusbar_holder);
        homeLogo = findViewById(R.id.iv_home_logo);
        awayLogo = findViewById(R.id.iv_away_log);
        awayName = findViewById(R.id.tv_away_name);
        homeName = findViewById(R.id.tv_home_name);
        title = findViewById(R.id.tv_title);
        scoreButton = findViewById(R.id.tv_score);
        scoreButton.setTextColor(Color.WHITE);
        statusText = findViewById(R.id.tv_status);
        voteView = findViewById(R.id.vote_view);
        voteAwayView = findViewById(R.id.vote_away);
        voteHomeView = findViewById(R.id.vote_home);
        motionLayout = findViewById(R.id.container);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // The score button carries the match as its tag, which is null here when only the id was
        // supplied.
        scoreButton.setTag(match);
        scoreButton.setSubscribeListener(this, getSupportFragmentManager());
        voteAwayView.setOnClickListener(this);
        voteHomeView.setOnClickListener(this);
        findViewById(R.id.write_btn).setOnClickListener(this);
        commentsContainer = findViewById(R.id.ll_comment_container);

        // Queued on the motion layout's message queue instead of running during onCreate.
        motionLayout.post(new LayoutTask(this, 2));


        // The pages are built here only if the intent carried a Match; otherwise setMatch builds
        // them later.
        initTabs();

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();

        // The presenter loads by the parcelled match's id when there is one, else by the MATCH_ID
        // extra.
        if (match!=null) {
            mPresenter.initData(match.getMatchId());
        } else {
            mPresenter.initData(matchId);
        }

        // MatchPostHolder events are delivered on the main thread to MatchDetailsConsumer with
        // code 0, and errors go to ErrorConsumer.
        eventSubscription = (LambdaSubscriber) RxEventBus.Holder.INSTANCE.observeEvents(MatchPostHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MatchDetailsConsumer(this, 0), new ErrorConsumer());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        RxEventBus.dispose(eventSubscription);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Moves the comment bar with the pager so it lines up with the comments page
        if (LocaleUtils.isRtl(this)) {
            // Mirrored for right-to-left: page 0 puts the bar at -screenWidth and page 1 puts it
            // at 0.
            commentsContainer.setTranslationX(-screenWidth + (position + positionOffset) * screenWidth);
        } else {
            // With a width of 1080, page 0 puts the bar at 1080 (fully off-screen), halfway to
            // page 1 gives 540, and page 1 gives 0; page 1 is the comments tab.
            commentsContainer.setTranslationX(screenWidth - (position + positionOffset) * screenWidth);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {

    }

    @Override
    public final void setTitle(String title) {
        // Each call replaces the title's click listener as well as its text.
        this.title.setOnClickListener(new NavigationClickListener(this, 1));
        this.title.setText(title);
    }

    @Override
    public final void disableVoting() {
        // The flag keeps later updateVoteState calls from attaching listeners again.
        votingDisabled = true;
        voteAwayView.setOnClickListener(null);
        voteHomeView.setOnClickListener(null);
    }

    @Override
    public final void showLanguageError() {
        String message = getString(R.string.match_language_err);
        String ok = getString(R.string.ok);
        DismissDialogListener okListener = new DismissDialogListener();
        CommonDialogFragment.Builder.OnClickListener dismissListener = new CommonDialogFragment.Builder.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog) {
                MatchDetailsActivity.this.finish();
            }
        };
        FragmentManager fm = getSupportFragmentManager();
        CommonDialogFragment dialogFragment = new CommonDialogFragment();
        Bundle args = new Bundle();
        args.putString("STRING_TITLE", null);
        args.putString("STRING_MSG", message);
        args.putString("STRING_OK", ok);
        args.putParcelable("ONOKCLICKLISTENER", okListener);
        args.putString("STRING_CANCEL", null);
        args.putParcelable("ONCANCELCLICKLISTENER", null);
        args.putBoolean("canceledOnTouchOutside", false);
        args.putParcelable("CANCELEDONTOUCHOUTSIDE_LISTENER", null);
        args.putParcelable("ONDISMISSLISTENER", dismissListener);
        dialogFragment.setArguments(args);
        dialogFragment.show(fm, "change_language");
    }

    @Override
    public final void setScore(String homeScore, String awayScore) {
        scoreButton.setText(homeScore, awayScore);
    }

    @Override
    public final void setTeamLogos(String homeLogoUrl, String awayLogoUrl) {
        FollowLabelData homeLabelData = new FollowLabelData();
        homeLabelData.id = match.getHomeFollowId();
        homeLabelData.bizType = "2";
        homeLabelData.followType = "Tag";
        homeLogo.setOnClickListener(new ViewClickListener(this, homeLabelData, 3));


        FollowLabelData awayLabelData = new FollowLabelData();
        awayLabelData.id = match.getAwayFollowId();
        awayLabelData.bizType = "2";
        awayLabelData.followType = "Tag";
        awayLogo.setOnClickListener(new ItemClickListener2(1, this, awayLabelData));

        ImageLoader.load(this, homeLogoUrl, null, homeLogo);
        ImageLoader.load(this, awayLogoUrl, null, awayLogo);
    }

    @Override
    public final void setTeamNames(String homeName, String awayName) {
        FollowLabelData homeLabelData = new FollowLabelData();
        homeLabelData.id = match.getHomeFollowId();
        homeLabelData.bizType = "2";
        homeLabelData.followType = "Tag";
        this.homeName.setOnClickListener(new ClickHandler(3, this, homeLabelData));

        FollowLabelData labelData = new FollowLabelData();
        labelData.id = match.getAwayFollowId();
        labelData.bizType = "2";
        labelData.followType = "Tag";
        this.awayName.setOnClickListener(new ItemClickListener(2, this, labelData));

        this.awayName.setText(awayName);
        this.homeName.setText(homeName);

        this.homeTeamName = homeName;
        this.awayTeamName = awayName;
        motionLayout.rebuildScene();
    }

    @Override
    public final void setMatch(Match match) {
        // Only the first match is accepted, so initTabs adds pages at most once, whether the match
        // came from the intent or from here.
        if (this.match == null) {
            this.match = match;
            initTabs();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_share:
                FragmentManager fm = getSupportFragmentManager();

                StringBuilder stringBuilder = new StringBuilder();
                // The team line is added only when setTeamNames has supplied both names; the
                // newline and base URL are always added.
                if (!TextUtils.isEmpty(homeTeamName) && !TextUtils.isEmpty(awayTeamName)) {
                    stringBuilder.append(getString(R.string.match_details_share_default, homeTeamName, awayTeamName));
                }
                stringBuilder.append("\n");
                stringBuilder.append(FeatureFlags.baseUrl);
                if (match!=null) {
                    // With a match, the link adds football/match/ and the id to the base URL, then
                    // lang and country query values, then a source parameter built from an in-app
                    // link to the same match.
                    stringBuilder.append("football/match/" + match.getMatchId() + String.format("?lang=%s&country=%s", CountryManager.getLanguage2(), CountryManager.getSavedCountryCode()) + ShareUtils.buildSourceParam(String.format("morebuzz://%s?id=%s", "football_match_detail", match.getMatchId())) + "\n");
                }
                ShareUtils.showShareDialogForUrl(fm, stringBuilder.toString());
                break;
            case R.id.vote_away: {
                // Voting needs match to be set; the away button sends "0" and the home button "3"
                // as the vote value, and each side's observer receives the presenter.
                String postId = match.getPostId();
                androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(ApiClient.create(FootballApiService.class).matchVote(postId, "0"))
                        .subscribe(new AwayVoteObserver(mPresenter));
                break;
            }
            case R.id.vote_home: {
                String postId = match.getPostId();
                androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(ApiClient.create(FootballApiService.class).matchVote(postId, "3"))
                        .subscribe(new HomeVoteObserver(mPresenter));
                break;
            }
            case R.id.write_btn:
                // commentsFragment is set only in initTabs, so this does nothing until the tabs exist.
                if (commentsFragment != null) {
                    commentsFragment.showInputDialog();
                }
                break;
        }
    }

    @Override
    public final void setStatus(String status) {
        statusText.setText(status);
    }

    @Override
    public final void updateVoteState(int homeVoteCount, int awayVoteCount, boolean homeVoted,
                                boolean awayVoted) {
        // After a vote, the side already voted gets no listener and the other side gets
        // DispatchClickListener; with neither side voted, the current listeners stay as they are.
        if (homeVoted || awayVoted) {
            //投票了
            View.OnClickListener l = new DispatchClickListener(this, 3);
            voteAwayView.setOnClickListener(awayVoted ? null : l);
            voteHomeView.setOnClickListener(homeVoted ? null : l);
        }
        // Disabled voting overrides the step above, whatever the vote state.
        if (votingDisabled) {
            voteAwayView.setOnClickListener(null);
            voteHomeView.setOnClickListener(null);
        }
        // The vote view appears on the first update, and each button's selected state and text
        // follow that side's voted flag.
        voteView.setVisibility(View.VISIBLE);
        voteView.setHomeAndAway(homeVoted, awayVoted, homeVoteCount, awayVoteCount);
        voteAwayView.setSelected(awayVoted);
        if (awayVoted)
            voteAwayView.setText(R.string.voted);
        else
            voteAwayView.setText(R.string.vote);
        voteHomeView.setSelected(homeVoted);
        if (homeVoted)
            voteHomeView.setText(R.string.voted);
        else
            voteHomeView.setText(R.string.vote);
    }

    @Override
    public final void updateSubscribeState(boolean subscribed) {
        // The change is posted to the score button's queue rather than applied at once, with code
        // 1 and the new state.
        scoreButton.post(new SubscribeStateTask(this, 1, subscribed));
    }

    public final void initTabs() {
        // Does nothing without a match. The comments page must stay at index 1, because
        // onPageScrolled lines the comment bar up with page 1 and the write button uses
        // commentsFragment.
        if (match != null) {
            Fragment newsFragment = new NewsListFragment();
            Bundle newsArgs = new Bundle();
            newsArgs.putString("HOMEFOLLOW_ID", match.getHomeFollowId());
            newsArgs.putString("AWAYFOLLOW_ID", match.getAwayFollowId());
            newsArgs.putString("follow_id", match.getMatchId());
            newsArgs.putInt("NEWS_LIST_TYPE", 0);
            newsFragment.setArguments(newsArgs);
            fragments.add(newsFragment);
            CommentsFragment commentsFragment = new CommentsFragment();
            Bundle commentArgs = new Bundle();
            commentArgs.putString("post_id", match.getPostId());
            commentArgs.putString("TAG", "TAG_FOOTBALL");
            commentsFragment.setArguments(commentArgs);
            this.commentsFragment = commentsFragment;
            fragments.add(commentsFragment);
            Fragment timelineFragment = new TimelineFragment();
            Bundle timelineArgs = new Bundle();
            timelineArgs.putString("matchId", match.getMatchId());
            timelineFragment.setArguments(timelineArgs);
            fragments.add(timelineFragment);
            Fragment linesupFragment = new LinesupFragment();
            Bundle linesupArgs = new Bundle();
            linesupArgs.putParcelable("match", match);
            linesupFragment.setArguments(linesupArgs);
            fragments.add(linesupFragment);
            Fragment h2hFragment = new H2HFragment();
            Bundle h2hArgs = new Bundle();
            h2hArgs.putParcelable("match", match);
            h2hFragment.setArguments(h2hArgs);
            fragments.add(h2hFragment);
            // Titles are paired with fragments by position, so both lists must keep the same
            // order.
            ArrayList<String> titles = new ArrayList<>();
            titles.add(getString(R.string.news));
            titles.add(getString(R.string.no_comments));
            titles.add(getString(R.string.timeline));
            titles.add(getString(R.string.linesup));
            titles.add(getString(R.string.htoh));
            LeagueAdapter adapter = new LeagueAdapter(getSupportFragmentManager(), fragments, titles);
            viewPager.setAdapter(adapter);
            // A limit of 20 is more than the five pages, so no page is destroyed when it scrolls
            // out of view.
            viewPager.setOffscreenPageLimit(20);
            tabLayout.setupWithViewPager(viewPager);
            // Registered after the adapter is set; from then on onPageScrolled drives the comment
            // bar.
            viewPager.addOnPageChangeListener(this);
        }
    }

    @Override
    public final boolean interceptUpdateStatusBarTextColor() {
        ActivityUtils.applyStatusBarTextColor(this);
        return true;
    }

    @Override
    public final boolean interceptUpdateStatusBarColor() {
        ActivityUtils.applyStatusBarHeight(statusBar, this);
        ActivityUtils.applyStatusBarHolderHeight(statusBarHolder, this);
        return true;
    }
}
