/*
 * Shows a user's profile page: a header with avatar, name, bio, counts, badges and a follow or
 * edit control, above a pager that holds the user's post list. onCreate reads the user id and
 * follow flag from the arguments and works out whether the profile belongs to the signed-in user.
 * It then subscribes to bus events and a local broadcast; initView wires the views and builds the
 * pager. onResume asks the presenter for account info and badges, which bindAccountInfo and
 * showBadges draw into the header. Follow clicks go through an unfollow confirmation, then
 * FollowManager, then a rebind, and showFollowRecommend presents a recommendation list in a
 * dialog.
 */
package com.fentedex.news.user;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.AccountInfo;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.data.UserBadge;
import com.fentedex.common.mvpbase.BaseFragment;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ActivityUtils;
import com.fentedex.common.utils.DimenUtils;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.utils.ServiceLocator;
import com.fentedex.news.activity.MainActivity;
import com.fentedex.news.activity.MeActivity;
import com.fentedex.news.activity.ViewActionClickListener;
import com.fentedex.news.adapter.CallbackDispatcher;
import com.fentedex.news.adapter.holder.FollowRecommendListData;
import com.fentedex.news.chat.DispatchRunnable;
import com.fentedex.news.data.ArticleSource;
import com.fentedex.news.detailmore.ReportActivity;
import com.fentedex.news.follow.FollowManager;
import com.fentedex.news.follow.FollowRecommendDialog;
import com.fentedex.news.football.adapter.LeagueAdapter;
import com.fentedex.news.football.fragment.NewsListFragment;
import com.fentedex.news.football.widget.LeagueCollapsibleToolbar;
import com.fentedex.news.fragment.FragmentUpdateConsumer;
import com.fentedex.news.fragment.FragmentEventConsumer;
import com.fentedex.news.myfollow.MyFollowersActivity;
import com.fentedex.news.myfollow.MyFollowingActivity;
import com.fentedex.news.newsdetail.ReaderSwitchDialog;
import com.fentedex.news.user.model.UserInfoModel;
import com.fentedex.news.user.presenter.UserInfoPresenter;
import com.fentedex.news.widget.CircleImageView;
import com.fentedex.news.widget.FollowButton;
import com.fentedex.news.widget.HeaderImageView;
import com.fentedex.news.widget.ReadMoreTextView;
import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.cx0;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.netease.caipiao.dcsdk.event.Event;
import com.netease.caipiao.dcsdk.event.EventCache;
import com.netease.tech.uibus.UIBusService;
import com.galviza.news.more.ke.R;

import app.model.event.ArticleListEvent;
import app.model.event.FollowLabelEvent;
import app.model.event.UrlEvent;
import app.download.ui.UiRunnable;
import app.tribe.ui.TribeInfoEvent;
import app.user.ChatAccountCheckCallback;
import app.user.FollowTipRunnable;
import app.user.InsightLinkClickListener;
import app.user.ReadMoreToggleListener;
import app.user.TribesAccountCheckCallback;
import app.country.CountryManager;
import app.util.DisplayFormatter;
import app.config.FeatureFlags;
import skin.ColorUtils;
import clicklistener.TabClickListener;
import app.football.callback.SelectTeamSuccessHandler;
import event.LoginEvent;
import app.userbadge.UserBadgeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Acts as the view for UserInfoPresenter, as the click listener for most header views and as the
 * follow listener of followButton. View state is held in public fields so helper objects
 * constructed with this fragment can reach it.
 */
public class UserInfoFragment extends BaseFragment<UserInfoPresenter, UserInfoModel> implements UserBadgeView, View.OnClickListener, FollowButton.FollowListener {

    public static final int DEFAULT_INDEX = 0;

    public ViewGroup topButtonContainer;
    public ViewGroup followButtonContainer;
    public ViewGroup bioEmptyContainer;

    public TextView loginView;
    public AppCompatImageView menuView;
    public AppCompatImageView redPointView;
    public View backView;
    public View editProfileView;
    public View statusBarView;
    public HeaderImageView avatarView;
    public TextView nameView;
    public TextView userTagView;
    public TextView whiteNameView;
    public TextView postView;
    public TextView addBioView;
    public View followersContainer;
    public View followingContainer;
    public View statsContainerTribes;
    public View likeContainer;
    public TextView followersCountView;
    public TextView followingCountView;
    public TextView tribeCountView;
    public TextView likeCountView;
    public FollowButton followButton;
    public AppCompatImageView messageButton;
    public AppCompatImageView recommendButton;
    public ReadMoreTextView bioView;
    public LeagueCollapsibleToolbar headerContainer;
    public AppBarLayout appBarLayout;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public AppCompatImageView identityGifView;
    public TextView roleView;

    /**
     * Holds the four badge slots in display order, filled in initView; showBadges indexes this
     * list and the incoming badge list in parallel.
     */
    public final ArrayList<CircleImageView> badgeViews = new ArrayList<>();
    public RelativeLayout badgeContainer;
    public CircleImageView badgeView1;
    public CircleImageView badgeView2;
    public CircleImageView badgeView3;
    public CircleImageView badgeView4;

    /**
     * Pager pages and their titles, passed together to LeagueAdapter; only createFragments adds
     * pages.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>(8);
    public final ArrayList<String> pageTitles = new ArrayList<>(8);

    /**
     * Collects every bus subscription made in onCreate so onDestroy can release them together.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public final UIBusService uiRouter = ServiceLocator.get(UIBusService.class);

    public final FeedbackReceiver feedbackReceiver = new FeedbackReceiver();

    /**
     * Full app bar height in pixels, computed in initView as 360dp plus the status bar height.
     */
    public int headerHeight;

    /**
     * Set from the arguments in onCreate, then overwritten by each bindAccountInfo call with the
     * id from the loaded account.
     */
    public String userId;
    public boolean isFollow;
    /**
     * True when the current account id equals userId. It decides the header controls and whether
     * the extra bus subscriptions are made, so it must be set before initView runs.
     */
    public boolean isMe;
    public AccountInfo accountInfo;
    public NewsListFragment newsListFragment;

    public PopupWindow popupWindow;

    public FollowRecommendDialog followRecommendDialog;

    /**
     * Start time of the current visible period in milliseconds; 0 means no period is open, so no
     * hidden event is reported.
     */
    public long visibleStartTime = 0L;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; the views are looked up and wired in initView.
        return inflater.inflate(R.layout.fragment_user_info, container, false);
    }

    @Override
    public final void initView(View view) {
        appBarLayout = view.findViewById(R.id.app_bar);
        tabLayout = view.findViewById(R.id.tab);
        viewPager = view.findViewById(R.id.vp_content);
        topButtonContainer = view.findViewById(R.id.top_button_container);
        headerContainer = view.findViewById(R.id.header_container);
        statusBarView = view.findViewById(R.id.view_status_bar);
        menuView = view.findViewById(R.id.iv_menu);
        redPointView = view.findViewById(R.id.iv_red_point);
        backView = view.findViewById(R.id.iv_back);
        editProfileView = view.findViewById(R.id.tv_edit_profile);
        avatarView = view.findViewById(R.id.iv_logo);
        nameView = view.findViewById(R.id.tv_name);
        userTagView = view.findViewById(R.id.tv_user_tag);
        // The tag stays hidden until bindAccountInfo finds a non-empty tag.
        userTagView.setVisibility(View.GONE);
        whiteNameView = view.findViewById(R.id.tv_name_white);
        postView = view.findViewById(R.id.tv_post);
        bioEmptyContainer = view.findViewById(R.id.bio_empty_container);
        addBioView = view.findViewById(R.id.tv_add_bio);
        bioView = view.findViewById(R.id.tv_detail);
        followersContainer = view.findViewById(R.id.followers_container);
        followingContainer = view.findViewById(R.id.following_container);
        statsContainerTribes = view.findViewById(R.id.tribes_container);
        likeContainer = view.findViewById(R.id.like_container);
        followersCountView = view.findViewById(R.id.tv_num_follows);
        followingCountView = view.findViewById(R.id.tv_num_following);
        tribeCountView = view.findViewById(R.id.tv_num_tribe);
        likeCountView = view.findViewById(R.id.tv_num_like);
        followButtonContainer = view.findViewById(R.id.view_fb_container);
        followButton = view.findViewById(R.id.fb_follow);
        messageButton = view.findViewById(R.id.iv_message);
        recommendButton = view.findViewById(R.id.iv_recommend);

        identityGifView = view.findViewById(R.id.iv_gif_identy);

        badgeContainer = view.findViewById(R.id.badge_container);
        roleView = view.findViewById(R.id.tv_role);
        badgeView1 = badgeContainer.findViewById(R.id.iv_badge1);
        badgeView2 = badgeContainer.findViewById(R.id.iv_badge2);
        badgeView3 = badgeContainer.findViewById(R.id.iv_badge3);
        badgeView4 = badgeContainer.findViewById(R.id.iv_badge4);
        // The order of these adds fixes badge slot order: index 0 is the first badge and index 3
        // the fourth lock image in showBadges.
        badgeViews.add(badgeView1);
        badgeViews.add(badgeView2);
        badgeViews.add(badgeView3);
        badgeViews.add(badgeView4);

        View mPostBtn = view.findViewById(R.id.float_btn_post);
        mPostBtn.setOnClickListener(new ViewActionClickListener(this, 3));

        loginView = view.findViewById(R.id.tv_login);

        // On the user's own profile the follow controls are hidden. The menu is invisible inside
        // UserInfoActivity and visible elsewhere, where onClick uses it to open the MeActivity
        // drawer.
        if (isMe) {
            if (getActivity() instanceof UserInfoActivity) {
                menuView.setVisibility(View.INVISIBLE);
            } else {
                menuView.setVisibility(View.VISIBLE);
            }
            followButtonContainer.setVisibility(View.GONE);
        } else {
            // Another user's profile shows the gray more icon; onClick opens the report screen
            // from it. The message button and follow listener are wired only in this case.
            menuView.setVisibility(View.VISIBLE);

            menuView.setImageDrawable(getResources().getDrawable(R.drawable.share_more_gray));
            backView.setVisibility(View.VISIBLE);
            followButtonContainer.setVisibility(View.VISIBLE);
            messageButton.setOnClickListener(this);
            followButton.setFollowListener(this);
        }

        // UserInfoActivity always shows the back button, whether or not the profile is the user's
        // own.
        if (getActivity() instanceof UserInfoActivity) {
            backView.setVisibility(View.VISIBLE);
        }

        menuView.setOnClickListener(this);
        backView.setOnClickListener(this);
        editProfileView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        userTagView.setOnClickListener(this);
        addBioView.setOnClickListener(this);
        followersContainer.setOnClickListener(this);
        followingContainer.setOnClickListener(this);
        statsContainerTribes.setOnClickListener(this);
        likeContainer.setOnClickListener(this);
        loginView.setOnClickListener(this);

        // These steps need an Activity for the status bar height. The top bar becomes status bar
        // height plus 56dp, e.g. 63px + 147px = 210px at 2.625 density.
        if (getActivity() != null) {
            headerContainer.post(new DispatchRunnable(this, 4));
            ViewGroup.LayoutParams params = topButtonContainer.getLayoutParams();
            params.height = ActivityUtils.getStatusBarHeight(getActivity()) + DimenUtils.dp2px(56, getActivity());
            topButtonContainer.setLayoutParams(params);
            ActivityUtils.adjustStatusBar(statusBarView, getActivity());
        }

        // isFollow comes from the arguments here, because bindAccountInfo has not yet run for this
        // view.
        fragments.addAll(createFragments(userId, isFollow));
        // tabSize is read before the add, and the added list is empty, so a count of 0 here hides
        // the tab strip.
        int tabSize = pageTitles.size();
        pageTitles.addAll(Collections.<String>emptyList());
        LeagueAdapter pagerAdapter = new LeagueAdapter(getChildFragmentManager(),
                fragments, pageTitles);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side alive in memory.
        viewPager.setOffscreenPageLimit(3);
        if (tabSize == 0) {
            tabLayout.setVisibility(View.GONE);
        }
        tabLayout.setupWithViewPager(viewPager);

        // The header is fixed at 360dp plus the status bar height; with 2.625 density and a 63px
        // bar that is 945 + 63 = 1008px.
        headerHeight = DimenUtils.dp2px(360,
                BaseApp.getInstance()) + ActivityUtils.getStatusBarHeight(BaseApp.getInstance());
        CoordinatorLayout.LayoutParams headerParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        headerParams.height = headerHeight;
        appBarLayout.setLayoutParams(headerParams);

        // ReadMoreToggleListener receives the expand and collapse callbacks of the bio text.
        bioView.setCallBack(new ReadMoreToggleListener(this));
    }

    /**
     * Each of these static helpers reloads account info for the fragment's current userId and
     * isMe. Because bindAccountInfo replaces userId, a reload after a bind uses the id from the
     * account.
     */
    public static void reloadUserInfo(UserInfoFragment fragment) {
        UserInfoPresenter presenter = fragment.mPresenter;
        String userId = fragment.userId;
        boolean isMe = fragment.isMe;
        presenter.loadAccountInfo(userId, isMe);
    }

    public static void reloadOnRetry(UserInfoFragment fragment) {
        UserInfoPresenter presenter = fragment.mPresenter;
        String userId = fragment.userId;
        boolean isMe = fragment.isMe;
        presenter.loadAccountInfo(userId, isMe);
    }

    public static void reloadOnFollowChange(UserInfoFragment fragment) {
        UserInfoPresenter presenter = fragment.mPresenter;
        String userId = fragment.userId;
        boolean isMe = fragment.isMe;
        presenter.loadAccountInfo(userId, isMe);
    }

    /**
     * Also reloads the badge list for the same user after requesting account info.
     */
    public static void reloadUserAndPosts(UserInfoFragment fragment) {
        UserInfoPresenter presenter = fragment.mPresenter;
        String userId = fragment.userId;
        boolean isMe = fragment.isMe;
        presenter.loadAccountInfo(userId, isMe);
        fragment.mPresenter.loadUserBadgeList(fragment.userId);
    }

    public static void refreshUserInfo(UserInfoFragment fragment) {
        UserInfoPresenter presenter = fragment.mPresenter;
        String userId = fragment.userId;
        boolean isMe = fragment.isMe;
        presenter.loadAccountInfo(userId, isMe);
    }

    @Override
    public final void loadData() {

    }

    /**
     * Posts to the app bar so the header update runs on a later main-thread message, after the
     * current binding has set view contents and visibility.
     */
    public final void updateHeaderLayout() {
        appBarLayout.post(new UiRunnable(this, 3));
    }

    @Override
    public final void onClick(View v) {
        // Ignores clicks once the activity is gone, finishing, or the fragment is detached, since
        // every branch needs a live activity.
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || isDetached()) return;

        switch (v.getId()) {
            case R.id.iv_menu:
                // In MeActivity the menu opens the drawer. Elsewhere it reports another user's
                // profile, and only after accountInfo has loaded, because the report needs the
                // author id and nickname.
                if (activity instanceof MeActivity) {
                    ((MeActivity) activity).openDrawerLayout();
                } else {
                    if (!isMe && accountInfo != null) {
                        ArticleSource source = new ArticleSource();
                        source.authorId = accountInfo.id;
                        source.name = accountInfo.nickname;
                        ReportActivity.startReportActivity(getActivity(), source, false);
                    }
                }
                break;
            case R.id.iv_back:
                if(getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_edit_profile:
            // Both the edit button and the empty-bio prompt open the same edit screen.
            case R.id.tv_add_bio:
                UserInfoEditActivity.go(getActivity());
                break;
            case R.id.iv_logo:
                // No preview before the account has loaded, because the avatar URL comes from
                // accountInfo.
                if (accountInfo != null) {
                    UserAvatarPreviewActivity.go(getActivity(), isMe, accountInfo.avatar);
                }
                break;
            case R.id.tv_user_tag:
                if (uiRouter != null) {
                    String uid = AccountManager.getInstance().getCurrentUserId();
                    // Appends language, country, profile id and viewer id to the configured base
                    // URL. A guest with no current id sends "uid=" with an empty value instead of
                    // the text null.
                    String url = FeatureFlags.getUserTagUrl()
                            + "&lang=" + CountryManager.getLanguage2()
                            + "&country=" + CountryManager.getSavedCountryCode()
                            + "&pid=" + userId
                            + "&uid=" + (TextUtils.isEmpty(uid) ? "" : uid);

                    uiRouter.openUri(Uri.parse(url), null);
                }
                break;
            case R.id.followers_container:
                MyFollowersActivity.showMyFollowers(getActivity(), userId);
                break;
            case R.id.following_container:
                MyFollowingActivity.showMyFollowing(getActivity(), userId);
                break;
            case R.id.tribes_container:
                // Opening tribes needs a checked account; the follow-up runs in the callback only
                // if the check passes.
                AccountManager.getInstance().checkAccount(activity, new TribesAccountCheckCallback(this));
                break;
            case R.id.like_container:
                AccountManager.getInstance().checkAccount(activity, null);
                break;
            case R.id.iv_message:
                // Reports the message tap before the login check, so it is counted even if the
                // login is not completed.
                Report.Builder messageBuilder = new Report.Builder().action("Message");
                ReportUtils.report(messageBuilder.build());
                AccountManager.getInstance().checkLogin(getActivity(), new ChatAccountCheckCallback(this), null, false);
                break;
            case R.id.tv_login:
                AccountManager.getInstance().checkLogin(getActivity(), null, "Me", true);
                break;
            default:
                break;
        }
    }

    /**
     * True shows the up arrow while the dialog is open. False shows the down arrow and sets a
     * click handler that reopens the dialog with the list from the last dialog, so the button
     * reacts to clicks only after a first dismissal.
     */
    public final void setRecommendButtonState(boolean select) {
        if (select) {
            recommendButton.setImageResource(R.drawable.ic_follow_up);
        } else {
            recommendButton.setImageResource(R.drawable.ic_follow_down);
            recommendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (followRecommendDialog != null) {
                        showFollowRecommend(followRecommendDialog.listData);
                    }
                }
            });
        }
        recommendButton.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the one page of the pager, a NewsListFragment set up through its arguments with list
     * type 8 and this user's id and follow flag. A reference is kept so hidden-state changes can
     * be forwarded to it.
     */
    private ArrayList<Fragment> createFragments(String id, boolean isFollow) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        NewsListFragment fragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("NEWS_LIST_TYPE", 8);
        bundle.putString("follow_id", id);
        bundle.putBoolean("is_follow", isFollow);
        fragment.setArguments(bundle);
        newsListFragment = fragment;
        fragments.add(newsListFragment);
        return fragments;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            userId = bundle.getString("ARG_USER_ID");
            isFollow = bundle.getBoolean("ARG_IS_FOLLOW", false);

            // TextUtils.equals treats two nulls as equal, so a missing argument id with no
            // signed-in user also counts as the user's own profile.
            isMe = TextUtils.equals(AccountManager.getInstance().getCurrentUserId(), userId);
        }

        disposables.add(RxEventBus
                .getIns()
                .observeEvents(LoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentEventConsumer(this, 4)));
        if (isMe) {
            disposables.add(RxEventBus
                    .getIns()
                    .observeEvents(ArticleListEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackDispatcher(this, 4)));
            disposables.add(RxEventBus
                    .getIns()
                    .observeEvents(UrlEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FragmentEventConsumer(this, 4)));
            disposables.add(RxEventBus.getIns().observeEvents(FollowLabelEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FragmentUpdateConsumer(this, 3)));
            disposables.add(RxEventBus.getIns().observeEvents(TribeInfoEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SelectTeamSuccessHandler(this, 5)));
        }

        // Listens for the in-app feedback broadcast so the page can close after a report; it is
        // unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_more_feed_back");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(feedbackReceiver, filter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        RxEventBus.dispose(disposables);
        if (feedbackReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(feedbackReceiver);
        }
    }

    @Override
    public final void onParentFragmentHiddenChanged(boolean hidden) {
        super.onParentFragmentHiddenChanged(hidden);
        if (newsListFragment != null) newsListFragment.onParentFragmentHiddenChanged(hidden);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
    }

    @Override
    public final void onResume() {
        super.onResume();

        Activity activity = getActivity();
        if (activity instanceof MeActivity) {
            redPointView.setVisibility(
                    ((MeActivity) activity).isHistoryPointShow() ? View.VISIBLE: View.GONE);
        }

        if (getParentFragment() != null && getParentFragment().isHidden()) {
            return;
        }
        mPresenter.loadAccountInfo(userId, isMe);
        mPresenter.loadUserBadgeList(userId);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isMe) {
            bindAccountInfo(AccountManager.getInstance().getAccountInfo());
        }
    }

    @Override
    public final void onVisibleToUserChanged(boolean isVisible) {
        super.onVisibleToUserChanged(isVisible);

        Activity activity = getActivity();
        if (activity instanceof MainActivity) {
            if (isVisible) {
                visibleStartTime = System.currentTimeMillis();
                EventCache.getInstance().add(Event.fromFragmentVisible(this));
            } else {
                if (visibleStartTime > 0) {
                    EventCache.getInstance().add(Event.fromFragmentUnVisible(this, System.currentTimeMillis() - visibleStartTime));
                    visibleStartTime = 0L;
                }
            }
        }
    }

    @Override
    public final void bindAccountInfo(AccountInfo accountInfo) {
        if (isDetached()) return;
        if (accountInfo != null) {
            this.accountInfo = accountInfo;
            this.userId = accountInfo.id;
            this.isFollow = accountInfo.isFollowed;
            if (!TextUtils.isEmpty(accountInfo.avatar)) {
                ImageLoader.load(
                        getContext(), accountInfo.avatar, avatarView,
                        R.drawable.ic_avatar_default,
                        R.drawable.ic_avatar_default
                );
            } else {
                avatarView.setImageResource(R.drawable.ic_avatar_default);
            }

            // Only the VIP flag, role and decoration are copied into the source passed to the
            // avatar view.
            ArticleSource source = new ArticleSource();
            source.isVip = accountInfo.isVIP;
            source.role = accountInfo.role;
            source.decoration = accountInfo.decoration;
            avatarView.setPublisher(source);

            userTagView.setText(accountInfo.userTag);
            userTagView.setVisibility(TextUtils.isEmpty(accountInfo.userTag) ? View.GONE : View.VISIBLE);
            // The bio is reset and collapsed only when its text changes, so a reload with the same
            // bio keeps the reader's expanded state.
            if (!TextUtils.equals(bioView.getText(), accountInfo.bio)) {
                bioView.setText(accountInfo.bio);
                bioView.collapse();
            }

            // The role label needs all three conditions: a non-empty display name, role equal to
            // 2, and the VIP flag.
            if (!TextUtils.isEmpty(accountInfo.identityDisplayName) && 2 == accountInfo.role && accountInfo.isVIP) {
                roleView.setText(accountInfo.identityDisplayName);
                roleView.setVisibility(View.VISIBLE);
            } else {
                roleView.setVisibility(View.GONE);
            }

            if (isMe) {
                // The own profile takes the name from AccountManager instead of the loaded
                // account. An empty bio swaps the bio text for the add-bio prompt.
                nameView.setText(AccountManager.getInstance().getNickname());
                whiteNameView.setText(AccountManager.getInstance().getNickname());
                if (TextUtils.isEmpty(accountInfo.bio)) {
                    bioView.setVisibility(View.INVISIBLE);
                    bioEmptyContainer.setVisibility(View.VISIBLE);
                } else {
                    bioView.setVisibility(View.VISIBLE);
                    bioEmptyContainer.setVisibility(View.INVISIBLE);
                }
                followButtonContainer.setVisibility(View.GONE);
            } else {
                nameView.setText(cx0.a(accountInfo.nickname, accountInfo.id));
                whiteNameView.setText(cx0.a(accountInfo.nickname, accountInfo.id));
                bioView.setVisibility(View.VISIBLE);
                bioEmptyContainer.setVisibility(View.INVISIBLE);
                followButtonContainer.setVisibility(View.VISIBLE);
                followButton.setFollowed(accountInfo.isFollowed);

                // While the user is not followed the recommend button is hidden. The follow tip is
                // posted only while the stored show counter is below 2, e.g. 0 or 1, and the
                // current count is passed to FollowTipRunnable.
                if (!accountInfo.isFollowed) {
                    recommendButton.setVisibility(View.GONE);

                    int showTimes = PreferenceUtils.getPreferences()
                                        .getInt("sp_key_follow_tip_show_times", 0);
                    if (showTimes < 2) {
                        followButton.post(new FollowTipRunnable(this, showTimes));
                    }
                }
            }

            String postViewStr;
            // Above one post, the plural string with a shortened count is used; 0 or 1 uses the
            // singular string with the raw number, e.g. 1 gives n_post with "1".
            if (accountInfo.posts > 1) {
                postViewStr = BaseApp.getInstance().getString(R.string.n_posts,
                        DisplayFormatter.formatCountK(accountInfo.posts));
            } else {
                postViewStr = BaseApp.getInstance().getString(R.string.n_post,
                        String.valueOf(accountInfo.posts));
            }
            postView.setText(postViewStr);

            //展示头部其他数据
            followersCountView.setText(DisplayFormatter.formatCountK(accountInfo.followers));
            followingCountView.setText(DisplayFormatter.formatCountK(accountInfo.following));
            tribeCountView.setText(DisplayFormatter.formatCountK(accountInfo.tribes));
            likeCountView.setText(DisplayFormatter.formatCountK(accountInfo.beLike));

            //展示用户认证gif标识
            if (!source.isVip && isMe && getActivity() != null) {
                if (!TextUtils.isEmpty(accountInfo.insightLink)) {
                    ConstraintSet constraintSet03 = headerContainer.getConstraintSet(R.layout.header_user_info_motion_end);
                    constraintSet03.setVisibility(R.id.iv_gif_identy, View.VISIBLE);
                    ConstraintSet constraintSet01 = headerContainer.getConstraintSet(R.layout.header_user_info_motion_start);
                    constraintSet01.setVisibility(R.id.iv_gif_identy, View.VISIBLE);
                    Glide.with(this).load(R.drawable.ic_me_verify).into(identityGifView);
                    identityGifView.setOnClickListener(new InsightLinkClickListener(this, accountInfo));
                } else {
                    ConstraintSet constraintSet03 = headerContainer.getConstraintSet(R.layout.header_user_info_motion_end);
                    constraintSet03.setVisibility(R.id.iv_gif_identy, View.GONE);
                    ConstraintSet constraintSet01 = headerContainer.getConstraintSet(R.layout.header_user_info_motion_start);
                    constraintSet01.setVisibility(R.id.iv_gif_identy, View.GONE);
                }
            } else {
                ConstraintSet constraintSet03 = headerContainer.getConstraintSet(R.layout.header_user_info_motion_end);
                constraintSet03.setVisibility(R.id.iv_gif_identy, View.GONE);
                ConstraintSet constraintSet01 = headerContainer.getConstraintSet(R.layout.header_user_info_motion_start);
                constraintSet01.setVisibility(R.id.iv_gif_identy, View.GONE);
            }

            //badge点击事件
            badgeContainer.setOnClickListener(new TabClickListener(this, 2));

            //展示登录按钮
            if (isMe && AccountManager.getInstance().isGuest()) {
                loginView.setVisibility(View.VISIBLE);
                editProfileView.setVisibility(View.INVISIBLE);
                bioView.setVisibility(View.INVISIBLE);
                bioEmptyContainer.setVisibility(View.INVISIBLE);
            } else if (isMe && !AccountManager.getInstance().isGuest()) {
                //展示edit profile按钮
                loginView.setVisibility(View.GONE);
                editProfileView.setVisibility(View.VISIBLE);
            } else {
                loginView.setVisibility(View.GONE);
            }

            // Runs last so the header update sees the final visibility of every element set above.
            updateHeaderLayout();
        }
    }

    /**
     * Sends the follow or unfollow request. The result callback writes the returned flag into
     * accountInfo and rebinds. The error callback rebinds the unchanged data, so the button goes
     * back to the stored state. A follow action, where the old state was unfollowed, also requests
     * a recommendation list.
     */
    public final void followUser(FollowLabelData followLabelData) {
        FollowManager.getInstance().requestFollow(followLabelData, new FollowManager.FollowCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                accountInfo.isFollowed = isSuccess;
                bindAccountInfo(accountInfo);
            }

            @Override
            public void onError() {
                bindAccountInfo(accountInfo);
            }

        });
        if (!followLabelData.isFollowed) {
            mPresenter.loadFollowRecommendList(userId);
        }
    }

    @Override
    public final void showFollowRecommend(FollowRecommendListData followRecommendListData) {
        if (isDetached()) return;
        if (followRecommendListData.getSize() == 0) {
            return;
        }
        if (getActivity() != null) {
            int[] location = new int[2];
            followButton.getLocationOnScreen(location);
            followRecommendDialog = new FollowRecommendDialog(getActivity(),
                    followRecommendListData,
                    location[1] + followButton.getHeight() - ActivityUtils.getStatusBarHeight(BaseApp.getInstance()),
                    "me_page_recommended");
            followRecommendDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    setRecommendButtonState(false);
                }
            });
            followRecommendDialog.show();
            setRecommendButtonState(true);
        }
    }

    @Override
    public final void onFollowClick(FollowButton followButton) {
        if (accountInfo == null) return;
        FollowLabelData followLabelData = new FollowLabelData();
        followLabelData.id = userId;
        followLabelData.isFollowed = accountInfo.isFollowed;
        followLabelData.name = accountInfo.nickname;
        followLabelData.displayName = accountInfo.nickname;
        followLabelData.logo = accountInfo.avatar;
        followLabelData.followType = "User";

        Report.Builder builder = new Report.Builder();
        builder.id(followLabelData.id)
                .followType(followLabelData.followType)
                .action(accountInfo.isFollowed ? "unfollow" : "follow")
                .position("editor_mainpage_follow")
                .type("2");
        ReportUtils.report(builder.build());

        // If the button shows followed, unfollowing needs confirmation. The button is first reset
        // to the stored state; on confirm it shows loading and the request is sent. Following
        // needs no dialog.
        if (followButton.isFollowed()) {
            followButton.setFollowed(accountInfo.isFollowed);
            if (getActivity() != null) {
                final ReaderSwitchDialog dialog = new ReaderSwitchDialog(getActivity());
                String showName = cx0.a(accountInfo.nickname, accountInfo.id);
                dialog.setTextMessage(BaseApp.getInstance().getString(R.string.you_sure_to_unfollow, showName));
                dialog.setConfirmText(BaseApp.getInstance().getString(R.string.ok));
                dialog.setConfirmListener(new ReaderSwitchDialog.ConfirmListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        followButton.showLoading();
                        followUser(followLabelData);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        } else {
            followUser(followLabelData);
        }
    }

    /**
     * 显示badges
     */
    @Override
    public final void showBadges(List<UserBadge> userBadges) {
        // Fills all four slots. Slots that the list covers get the badge image, with a watermelon
        // border if the badge is obtained and a gray one if not. Remaining slots get the matching
        // locked image, e.g. with two badges, slots 2 and 3 show lock3 and lock4. A null list
        // leaves the slots unchanged.
        if (userBadges == null) return;

        int[] grey = {
                R.drawable.user_badge_lock1,
                R.drawable.user_badge_lock2,
                R.drawable.user_badge_lock3,
                R.drawable.user_badge_lock4
        };

        for (int i = 0; i < badgeViews.size(); i++) {
            if (i < userBadges.size()) {
                if (userBadges.get(i).obtainStatus) {
                    //设置边框红色
                    badgeViews.get(i).setBorderColor(
                            ColorUtils.getColor(getContext(), R.color.watermelon)
                    );
                } else {
                    //设置边框灰色
                    badgeViews.get(i).setBorderColor(
                            ColorUtils.getColor(getContext(), R.color.color_20)
                    );
                }
                //设置图片
                ImageLoader.load(getContext(), userBadges.get(i).imgUrl, badgeViews.get(i),
                        R.drawable.shape_user_badge_grey, R.drawable.shape_user_badge_grey);
            } else if (i < 4) {
                //设置边框灰色
                badgeViews.get(i).setBorderColor(
                        ColorUtils.getColor(getContext(), R.color.color_20)
                );
                //设置图片
                badgeViews.get(i).setImageResource(grey[i]);
            }
        }
    }

    /**
     * Closes the hosting activity when a feedback broadcast carries reportType 1. A missing extra
     * reads as 0 and is ignored.
     */
    private final class FeedbackReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action_more_feed_back".equals(action)) {
                int type = intent.getIntExtra("reportType", 0);
                if (type == 1) {
                    getActivity().finish();
                }
            }
        }
    }

}
