/*
 * Builds the home screen's horizontally paged tabs, keeps them in step with a sliding tab strip,
 * and routes header clicks to search, posting and the profile screen. onViewCreated fills the
 * parallel channels and fragments lists, hands both lists to the pager adapter, and wires the
 * pager, the tab strip and a rotating search hint. Later callbacks look up the current tab by
 * pager index in those lists and act on it according to its runtime type. Tab selections and
 * header clicks are reported through Report builders. A local broadcast receiver, registered in
 * onViewCreated and removed in onDestroy, refreshes the current tab on feedback, and the search
 * hint follows shared polling state observed through LiveData.
 */
package com.fentedex.news.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.fentedex.news.fragment.SmartBaseFragment;
import com.fentedex.common.data.AccountInfo;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.ServiceLocator;
import com.fentedex.news.activity.MainActivity;
import com.fentedex.news.activity.MeActivity;
import com.fentedex.news.adapter.NewsPagerAdapter;
import com.fentedex.news.base.NewsBaseFragment;
import com.fentedex.news.chat.ConversationFragment;
import com.fentedex.news.config.ChannelManager;
import com.fentedex.news.data.ChannelData;
import com.fentedex.news.explore.ExploreFragment;
import com.fentedex.news.rtlviewpager.RtlViewPager;
import com.fentedex.news.search.data.HotSearch;
import com.fentedex.news.search.ui.SearchActivity;
import com.fentedex.news.video.ui.VideosFragment;
import com.fentedex.news.widget.SlidingTabLayout;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;
import com.netease.tech.uibus.UIBusService;
import com.netease.tech.uibus.UIRouter;
import com.galviza.news.more.ke.R;

import app.crash.report.ArticleListTransformer;
import app.country.CountryManager;
import search.PollingState;
import pagestack.PageRecord;
import pagestack.PageStack;
import pagestack.TrackedPage;
import throttle.RefreshGuard;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own tab listener, page listener, text switcher view factory and click listener, so
 * all the wiring in onViewCreated passes this.
 */
public class HomeFragment extends NewsBaseFragment implements SlidingTabLayout.TabSelectListener, ViewPager.OnPageChangeListener, ViewSwitcher.ViewFactory, View.OnClickListener, TrackedPage {

    public RtlViewPager viewPager;
    public SlidingTabLayout tabLayout;
    public ImageView avatarView;
    public TextSwitcher searchSwitcher;
    /**
     * Parallel to channels: fragments.get(i) is the page for channels.get(i). Both lists are
     * rebuilt together in onViewCreated, so a tab added to one must be added to the other at the
     * same index.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Set only when a push channel tab is added, and used as the report page when that tab is
     * selected.
     */
    public String pushChannelId;
    public final ArrayList<ChannelData> channels = new ArrayList<>();

    /**
     * Moves the pager to the first channel, in list order, whose id equals channelId. It does
     * nothing before the view exists or when no channel matches, and it relies on channel indexes
     * matching the adapter's pages.
     */
    public final void selectChannel(@NonNull String channelId) {
        if (viewPager == null) {
            return;
        }
        for (int i = 0; i < channels.size(); i++) {
            ChannelData data = channels.get(i);
            if (channelId.equals(data.channelId)) {
                viewPager.setCurrentItem(i);
                break;
            }
        }
    }

    @Override
    public final String getPageId() {
        return null;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    public static final int DEFAULT_INDEX = 0;
    public ViewGroup headerContainer;

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        headerContainer = view.findViewById(R.id.header_container);
        avatarView = view.findViewById(R.id.me_frag_logo);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.news_content);
        searchSwitcher = view.findViewById(R.id.text_switcher);

        View searchContainer = view.findViewById(R.id.search_container);
        View postView = view.findViewById(R.id.post);
        searchContainer.setOnClickListener(this);
        postView.setOnClickListener(this);
        avatarView.setOnClickListener(this);

        // Cleared first because onViewCreated runs again each time the view is recreated, and
        // appending to the old lists would duplicate tabs.
        channels.clear();
        fragments.clear();

        //for you
        channels.add(new ChannelData("for_you", "", true, "", 0, R.drawable.selector_home_bottom));
        Fragment foryouFragment = new ForyouFragment();
        Bundle foryouArgs = new Bundle();
        foryouArgs.putString("channel_id", "for_you");
        foryouFragment.setArguments(foryouArgs);
        fragments.add(foryouFragment);

        //video
        channels.add(ChannelManager.createVideoChannel());
        fragments.add(new VideosFragment());
        //explore
        channels.add(new ChannelData("explore", "", true, "", 0, R.drawable.selector_explore_bottom));
        Fragment exploreFragment = new ExploreFragment();
        Bundle exploreArgs = new Bundle();
        exploreArgs.putString("channel_id", "explore");
        exploreFragment.setArguments(exploreArgs);
        fragments.add(exploreFragment);
        //hot
        String countryCode = CountryManager.getSavedCountryCode();
        if (!countryCode.equals("cg") && !countryCode.equals("tz") && !countryCode.equals("zm") && !countryCode.equals("tg") && !countryCode.equals("et") && !countryCode.equals("rw") //
                && !countryCode.equals("lr") && !countryCode.equals("zw") && !countryCode.equals("ga") && !countryCode.equals("td") && !countryCode.equals("gm") && !countryCode.equals("mw")) {
            channels.add(new ChannelData("hot", "", true, "", 0, R.drawable.selector_news_bottom));
            fragments.add(new NewsFragment());
        }


        //inBox
        channels.add(new ChannelData("inBox", "", true, "", 0, R.drawable.selector_message_bottom));
        fragments.add(new InboxMainFragment());

        // At this point the lists hold four or five tabs, and the inbox tab is always last. With
        // the hot tab the size is 5 and inbox sits at position 4; without it the size is 4 and
        // inbox sits at 3. Any push tab is added after this check and does not change the value.
        if (fragments.size() == 5) {
            PreferenceUtils.oldInsertPosition = 4;
        } else {
            PreferenceUtils.oldInsertPosition = 3;
        }


        // push channel stored per country as "name|id|icon"
        String countryChannel = PreferenceUtils.getPreferences().getString("push_channel_tab_" + CountryManager.getCountryId(), null);

        if (!TextUtils.isEmpty(countryChannel)) {
            // split takes a regex, so the pipe is escaped. Java also drops trailing empty parts,
            // so "News|n1|" yields two parts and fails the length check below, as does any value
            // with more or fewer than three parts.
            String[] countryChannes = countryChannel.split("\\|");

            if (countryChannes.length == 3) {

                String channelName = countryChannes[0];
                String channelId = countryChannes[1];
                String icon = countryChannes[2];
                ChannelData data = new ChannelData();
                data.channelName = channelName;
                data.channelId = channelId;
                data.imgUrl = null;
                pushChannelId = channelId;

                channels.add(data);
                // The push page receives the name and icon as arguments, while the id stays in
                // pushChannelId for reporting.
                Fragment pushFragment = new PushFragment();
                Bundle pushArgs = new Bundle();
                pushArgs.putString("param1", channelName);
                pushArgs.putString("param2", icon);
                pushFragment.setArguments(pushArgs);
                fragments.add(pushFragment);
            }
        }

        // Both lists must be complete before this point because the adapter is given the lists
        // themselves.
        NewsPagerAdapter adapter = new NewsPagerAdapter(getChildFragmentManager(), fragments, channels);
        viewPager.setAdapter(adapter);
        // Runs after the adapter is set so the pager has pages to move to. It also runs before the
        // page listener is added, so this initial selection sends no channel report.
        selectChannel("for_you");
        // This method adds at most six tabs: five fixed and one push. A limit of 10 therefore
        // keeps every created page alive, and onTabReselect and the receiver call methods directly
        // on those fragment instances.
        viewPager.setOffscreenPageLimit(10);
        viewPager.addOnPageChangeListener(this);
        // Comes after the adapter is set, because the strip reads its tabs from the pager.
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(this);

        searchSwitcher.setFactory(this);
        searchSwitcher.setCurrentText(getString(R.string.search_more));

        // Only resets the placeholder when the list is null or empty; the rotating word itself is
        // set by the currentIndex observer below. Both observers use the view lifecycle owner, so
        // they stop when the view is destroyed rather than the fragment.
        PollingState.getInstance().hotSearches.observe(getViewLifecycleOwner(), hotSearches -> {
            if (hotSearches == null || hotSearches.isEmpty()) {
                searchSwitcher.setText(getString(R.string.search_more));
            }
        });

        // Wraps the index by list size, so index 7 with three words shows word 1. A null or
        // negative index, or a null or empty list, leaves the current text unchanged.
        PollingState.getInstance().currentIndex.observe(getViewLifecycleOwner(), index -> {
            List<HotSearch> hotSearches = PollingState.getInstance().hotSearches.getValue();
            if (index == null || index < 0 || hotSearches == null || hotSearches.isEmpty()) {
                return;
            }
            searchSwitcher.setText(hotSearches.get(index % hotSearches.size()).name);
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction("action_more_feed_back");
        // Paired with unregisterReceiver in onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(feedbackReceiver, filter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Prefers the avatar on the cached account info and falls back to the manager's avatar
        // URL. When both are empty it shows the default drawable, which is also passed as both
        // drawable arguments to the loader.
        AccountInfo accountInfo = AccountManager.getInstance().accountInfo;
        String avatar = accountInfo != null ? accountInfo.avatar : null;
        if (TextUtils.isEmpty(avatar)) {
            avatar = AccountManager.getInstance().getAvatarUrl();
        }
        if (!TextUtils.isEmpty(avatar)) {
            ImageLoader.load(getContext(), avatar, avatarView, R.drawable.ic_avatar_default, R.drawable.ic_avatar_default);
        } else {
            avatarView.setImageResource(R.drawable.ic_avatar_default);
        }
    }

    /**
     * Builds the referral string for the visible tab. The for-you, explore and push tabs use fixed
     * names, while the inbox, video and hot tabs supply their own refer. The result is empty when
     * the pager is missing, the index is out of range or no type matches.
     */
    @Override
    public final String getPageRefer() {
        StringBuilder refer = new StringBuilder();
        if (viewPager != null) {
            int position = viewPager.getCurrentItem();
            if (position < 0 || position >= fragments.size()) {
                return refer.toString();
            }
            Fragment fragment = fragments.get(position);
            if (fragment instanceof ForyouFragment) {
                refer.append("for_you");
            } else if (fragment instanceof ExploreFragment) {
                refer.append("explore");
            } else if (fragment instanceof InboxMainFragment) {
                refer.append(((InboxMainFragment) fragment).getPageRefer());
            } else if (fragment instanceof VideosFragment) {
                refer.append(((VideosFragment) fragment).getPageRefer());
            } else if (fragment instanceof NewsFragment) {
                refer.append(((NewsFragment) fragment).getPageRefer());
            } else if (fragment instanceof PushFragment) {
                refer.append("push");
            }
        }
        return refer.toString();
    }

    /**
     * Jumps without smooth scrolling when a tab is tapped.
     */
    @Override
    public final void onTabSelect(int position) {
        viewPager.setCurrentItem(position, false);
    }

    /**
     * Tapping the already selected tab refreshes that tab's content. Types are tested in order,
     * and a push tab has no branch, so reselecting it does nothing.
     */
    @Override
    public final void onTabReselect(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment instanceof ForyouFragment) {
            ((ForyouFragment) fragment).refresh();
        } else if (fragment instanceof ExploreFragment) {
            ((ExploreFragment) fragment).refresh();
        } else if (fragment instanceof InboxMainFragment) {
            // When logged in, InboxMainFragment holds an InboxFragment whose page 0 is
            // notifications and page 1 is chats. When logged out it holds only a MessageFragment,
            // which the else branch refreshes.
            InboxMainFragment inboxMainFragment = (InboxMainFragment) fragment;
            InboxFragment inboxFragment = inboxMainFragment.inboxFragment;
            if (inboxFragment != null) {
                if (inboxFragment.viewPager.getCurrentItem() == 0) {
                    MessageFragment messageFragment = inboxFragment.messageFragment;
                    if (messageFragment != null) {
                        messageFragment.refresh();
                    }
                } else if (inboxFragment.viewPager.getCurrentItem() == 1) {
                    ConversationFragment conversationFragment = inboxFragment.conversationFragment;
                    // Skipped while RefreshGuard reports blocked, or before the conversation's
                    // list and refresh layout exist.
                    if (conversationFragment != null && !RefreshGuard.isBlocked()
                            && conversationFragment.recyclerView != null && conversationFragment.refreshLayout != null) {
                        // When the list has items, it jumps to the top and starts the
                        // pull-to-refresh. When it is empty, the loading callback is shown and the
                        // data is loaded directly instead.
                        if (conversationFragment.adapter.getItemCount() > 0) {
                            conversationFragment.recyclerView.scrollToPosition(0);
                            conversationFragment.refreshLayout.autoRefresh();
                        } else {
                            LoadService loadService = conversationFragment.loadService;
                            if (loadService != null) {
                                loadService.showCallback(LoadingCallback.class);
                            }
                            conversationFragment.loadData();
                        }
                    }
                }
            } else {
                MessageFragment messageFragment = inboxMainFragment.messageFragment;
                if (messageFragment != null) {
                    messageFragment.refresh();
                }
            }
        } else if (fragment instanceof VideosFragment) {
            ((VideosFragment) fragment).refresh();
        } else if (fragment instanceof NewsFragment) {
            ((NewsFragment) fragment).refresh();
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Selecting the video tab clears the stored new-channel flag if the channel is still marked
     * new, and selecting the push tab sends an extra push_channel_tab report. Every in-range
     * selection then sends a channel report keyed by channelId, so selecting the push tab produces
     * two reports.
     */
    @Override
    public final void onPageSelected(int position) {
        if (fragments.get(position) instanceof VideosFragment) {
            if (ChannelManager.createVideoChannel().isNew) {
                androidx.appcompat.graphics.drawable.SumJoinFlagHelpers.putFlag("sp_key_video_channel_is_new", false);
            }
        } else if (fragments.get(position) instanceof PushFragment) {
            final Report.Builder builder = new Report.Builder();
            builder.page = pushChannelId;
            builder.event = "button_click";
            builder.module = "push_channel_tab";
            androidx.core.os.ReportHelpers.submit(builder);
        }
        if (channels != null && position >= 0 && position < channels.size()) {
            ChannelData data = channels.get(position);
            final Report.Builder builder = new Report.Builder();
            builder.page = data.channelId;
            builder.event = "button_click";
            builder.module = "channel";
            androidx.core.os.ReportHelpers.submit(builder);
        }

    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    /**
     * Forwards this fragment's hidden state to the current tab. The type tests run in order, so a
     * fragment matching ArticleListFragment is handled by that branch only.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        avatarView.invalidate();

        // The index is range-checked before the lookup, so an empty list returns early.
        int index = viewPager.getCurrentItem();
        if (index >= fragments.size() || index < 0) {
            return;
        }
        Fragment fragment = fragments.get(index);
        if (fragment instanceof ArticleListFragment) {
            ArticleListFragment articleFragment = (ArticleListFragment) fragment;
            articleFragment.onParentFragmentHiddenChanged(hidden);
            if (!hidden) {
                FragmentActivity act = articleFragment.getActivity();
                if (act instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) act;
                }
            }
        } else if (fragment instanceof NewsFragment) {
            NewsFragment newsFragment = (NewsFragment) fragment;
            newsFragment.onParentFragmentHiddenChanged(hidden);
            if (!hidden) {
                if (fragment.getUserVisibleHint()) {
                    fragment.setUserVisibleHint(true);
                }
            }
        } else if (fragment instanceof SmartBaseFragment) {
            ((SmartBaseFragment) fragment).onParentFragmentHiddenChanged(hidden);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

    }

    /**
     * Called by the text switcher, once this is set as its factory, to build each child TextView.
     * Each view fills its parent (-1 is MATCH_PARENT), shows one line with an end ellipsis, is
     * centred vertically and is start-aligned so text follows the layout direction.
     */
    @Override
    public final View makeView() {
        TextView view = new TextView(getContext());
        view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        view.setTextSize(16f);
        view.setTextColor(Color.parseColor("#7e7e7e"));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        view.setLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }

    /**
     * Dispatches the three header clicks registered in onViewCreated, using the view id.
     */
    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_container) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            // current and previous hot search words, if at least two are loaded
            PollingState state = PollingState.getInstance();
            LiveData<Integer> currentIndex = state.currentIndex;
            // A null current index is treated as -1, which sends no words to the search screen.
            int index = currentIndex.getValue() != null ? currentIndex.getValue() : -1;
            List<HotSearch> hotSearches;
            Pair<String, String> pair;
            if (index >= 0 && (hotSearches = state.hotSearches.getValue()) != null && hotSearches.size() >= 2) {
                int size = hotSearches.size();
                // Adding size before the modulo keeps the result non-negative. With index 0 and
                // five words, current is word 0 and previous is (-1 + 5) % 5 = 4, the last word;
                // index 7 gives current word 2, the same word the switcher shows.
                String current = hotSearches.get((index + size) % size).name;
                index--;
                String previous = hotSearches.get((index + size) % size).name;
                pair = new Pair<>(current, previous);
            } else {
                pair = null;
            }
            // Only the name is filled in, and it serves as the report label.
            HotSearch last = null;
            if (pair != null) {
                last = new HotSearch();
                last.name = pair.first;

                final Report.Builder builder = new Report.Builder();
                builder.event = "button_click";
                builder.label = last.name;
                builder.page = "for_you";
                builder.module = "search_bar";
                androidx.core.os.ReportHelpers.submit(builder);
            } else {
                final Report.Builder builder = new Report.Builder();
                builder.event = "button_click";
                builder.page = "for_you";
                builder.module = "search_bar";
                androidx.core.os.ReportHelpers.submit(builder);
            }
            // With a pair, the search screen receives the current and previous words; otherwise it
            // receives null for both.
            if (pair == null) {
                SearchActivity.Navigator.start(activity, 1, null, null);
            } else {
                SearchActivity.Navigator.start(activity, 1, pair.first, pair.second);
            }
        } else if (id == R.id.post) {
            // This report goes through ReportUtils with a built Report, unlike the search and tab
            // reports.
            final Report.Builder builder = new Report.Builder();
            builder.event = "button_click";
            builder.module = "tab_post";
            ReportUtils.report(new Report(builder));

            // If no router is found, or openUri returns false, nothing further happens. A fresh
            // PageRecord becomes the page stack's last page only when openUri reports success.
            UIRouter router = ServiceLocator.get(UIBusService.class);
            if (router != null) {
                Bundle bundle = ArticleListTransformer.createBundle("refer", "main");
                String url = "morebuzz://post_bottom_dialog";
                Uri uri = Uri.parse(url);
                if (router.openUri(uri, bundle)) {
                    PageStack.getInstance().lastPage = new PageRecord();
                }
            }
        } else if (id == R.id.me_frag_logo) {
            startActivity(new Intent(getActivity(), MeActivity.class));

        }
    }

    /**
     * Refreshes the current tab when a feedback broadcast carries reportType 1; a missing extra
     * defaults to 0 and does nothing. Only article list, hot and video tabs are refreshed.
     */
    public class FeedbackReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action_more_feed_back".equals(action)) {
                int reportType = intent.getIntExtra("reportType", 0);
                if (reportType == 1) {
                    // Checks that the pager exists and that the index is below the fragments size
                    // before the lookup.
                    if (viewPager != null && viewPager.getCurrentItem() < fragments.size()) {

                        Fragment fragment = fragments.get(viewPager.getCurrentItem());
                        if (fragment instanceof ArticleListFragment) {
                            ((ArticleListFragment) fragment).refresh();
                        } else if (fragment instanceof NewsFragment) {
                            ((NewsFragment) fragment).refresh();
                        } else if (fragment instanceof VideosFragment) {
                            ((VideosFragment) fragment).refresh();
                        }
                    }
                }

            }
        }
    }

    /**
     * Created with the fragment, so the same receiver instance is registered in onViewCreated and
     * unregistered in onDestroy.
     */
    public final FeedbackReceiver feedbackReceiver = new FeedbackReceiver();

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (feedbackReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(feedbackReceiver);
        }
    }
}
