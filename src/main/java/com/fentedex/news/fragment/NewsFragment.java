/*
 * Shows news channels as pages of a ViewPager2 driven by a SlidingTabLayout, with one
 * SubHotFragment per channel. loadData builds the channel list from ChannelItem, or from asset
 * defaults when that is empty, and drops hidden channels and the "for_you" and "topic" ids before
 * installing a ChannelPagerAdapter. loadData runs from onViewCreated when the fragment is visible,
 * or later from setUserVisibleHint through pendingLoad. The settings button opens
 * TabAdjustActivity, and onActivityResult rebuilds the list in place and dispatches a DiffUtil
 * diff of the channel ids to the adapter. Visibility and hidden changes are forwarded to the
 * current page when it is an ArticleListFragment.
 */
package com.fentedex.news.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.fentedex.common.BaseApp;
import com.fentedex.news.fragment.SmartBaseFragment;
import com.fentedex.common.report.Report;
import com.fentedex.news.activity.MainActivity;
import com.fentedex.news.activity.TabAdjustActivity;
import com.fentedex.news.config.ChannelManager;
import com.fentedex.news.config.ExposureTracker;
import com.fentedex.news.data.ChannelData;
import com.fentedex.news.data.ChannelItem;
import com.fentedex.news.widget.SlidingTabLayout;
import com.galviza.news.more.ke.R;

import pagestack.TrackedPage;
import tasks.DelayedRunnable;
import app.util.view.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class NewsFragment extends SmartBaseFragment implements View.OnClickListener, SlidingTabLayout.TabSelectListener, TrackedPage {

    public static final int DEFAULT_POSITION = 0;

    public SlidingTabLayout tabLayout;
    public ViewPager2 viewPager;
    /**
     * The adapter holds this same list object, so loadData and onActivityResult change what the
     * adapter reads. Any change must be followed by an adapter notification.
     */
    public final ArrayList<ChannelData> channels = new ArrayList<>();
    public ChannelPagerAdapter pagerAdapter;
    public View rootView;

    /**
     * 等待加载数据
     */
    public boolean pendingLoad;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A null input gives an empty list. Order and duplicates are kept, because ChannelDiffCallback
     * compares ids by position.
     */
    public static ArrayList<String> extractChannelIds(@Nullable ArrayList<ChannelData> channels) {
        ArrayList<String> ids = new ArrayList<>();
        if (channels != null) {
            for (ChannelData data : channels) {
                ids.add(data.channelId);
            }
        }
        return ids;
    }

    /**
     * Pages are keyed by channel id rather than position, so FragmentStateAdapter can keep a
     * page's state when its channel moves and drop it when the channel is removed.
     */
    public static final class ChannelPagerAdapter extends FragmentStateAdapter implements SlidingTabLayout.ChannelProvider {

        public final List<ChannelData> channels;

        /**
         * 记录频道对应的页面
         */
        public final HashMap<String, WeakReference<Fragment>> fragmentCache = new HashMap<>();

        public ChannelPagerAdapter(@NonNull Fragment fragment, ArrayList<ChannelData> channels) {
            super(fragment);
            this.channels = channels;
        }

        @Override
        public final int getItemCount() {
            return channels.size();
        }

        @Override
        public final long getItemId(int position) {
            // The id must be computed the same way as in containsItem, so that an id produced here
            // is recognised after a diff. A null channel id hashes to 0.
            return Objects.hashCode(channels.get(position).channelId);
        }

        /**
         * This is a linear scan over the current channels. FragmentStateAdapter uses it to decide
         * whether a page it holds still belongs to a live item.
         */
        @Override
        public final boolean containsItem(long itemId) {
            for (ChannelData data : channels) {
                if (Objects.hashCode(data.channelId) == itemId) return true;
            }
            return false;
        }

        @NonNull
        @Override
        public final Fragment createFragment(int position) {
            String channelId = channels.get(position).channelId;
            // The cache holds weak references, so an entry may point to a fragment that has
            // already been collected. In that case get() returns null.
            Fragment fragment = (fragmentCache.get(channelId)) != null ? (fragmentCache.get(channelId).get()) : null;
            // A cached fragment is reused only while it is still reachable and not yet added. An
            // added one already belongs to a fragment manager, so a new SubHotFragment is created
            // and overwrites the cache entry for that channel.
            if (fragment == null || fragment.isAdded()) {
                fragment = new SubHotFragment();
                Bundle args = new Bundle();
                args.putString("channel_id", channelId);
                fragment.setArguments(args);
                fragmentCache.put(channelId, new WeakReference<>(fragment));
            }
            return fragment;
        }

        @Override
        public final List<ChannelData> getChannels() {
            return channels;
        }

        @Nullable
        public final Fragment getFragmentAt(int index) {
            // Indexes at or past the end give null instead of throwing. A collected or
            // never-created page also gives null.
            if (channels == null || channels.size() <= index) return null;

            String channelId = channels.get(index).channelId;
            return (fragmentCache.get(channelId)) != null ? (fragmentCache.get(channelId).get()) : null;
        }

    }

    @Override
    public final @NonNull String getPageRefer() {
        // Any failure reading the current channel leaves the id empty, giving "news_". An example
        // is an index outside the list.
        String channelId = "";
        if (viewPager != null && channels != null) {
            try {
                ChannelData channelData = channels.get(viewPager.getCurrentItem());
                channelId = channelData.channelId;
            } catch (Exception ignore) {
            }
        }
        return "news_" + channelId;
    }

    @Override
    public final String getPageId() {
        return null;
    }

    public final void loadData() {
        ArrayList<ChannelData> defaults = new ArrayList<>();
        // With no ChannelItem data, the defaults come from assets, but only if a context exists.
        // Without one, the list stays empty and the pager gets no pages.
        if (ChannelItem.getChannelItems().size() == 0) {
            if (getContext() != null) {
                defaults.addAll(ChannelManager.loadAssetChannels(getContext()));
            }
        } else {
            defaults.addAll(ChannelItem.getChannelItems());
        }
        // The list is cleared in place rather than replaced, because the adapter built below keeps
        // a reference to this object.
        channels.clear();
        for (int i = 0; i < defaults.size(); i++) {
            ChannelData channelItem = defaults.get(i);
            // For example, a shown "topic" channel and a hidden "sports" channel are both skipped,
            // while a shown "sports" channel is kept.
            if (channelItem.show && !"for_you".equals(channelItem.channelId) && !"topic".equals(channelItem.channelId)) {
                this.channels.add(channelItem);
            }
        }
        // Each call creates a new adapter, which also starts a new fragment cache. Pages from an
        // earlier adapter are no longer reachable through getFragmentAt.
        pagerAdapter = new ChannelPagerAdapter(this, channels);
        viewPager.setAdapter(pagerAdapter);
        // The tab layout is bound after the adapter is set, so it reads the new channel list.
        tabLayout.setViewPager(viewPager);
        if (ViewUtils.isRtl(BaseApp.getAppContext())) {
            // In right-to-left layouts, a DelayedRunnable is posted to the tab layout 300 ms
            // later.
            tabLayout.postDelayed(new DelayedRunnable(this, 2), 300);
        }
    }

    public final void reportChannelClick(int position) {
        // Out-of-range positions send nothing. This includes -1, the value getCurrentItem can
        // return on an empty pager.
        if (channels != null && position >= 0 && position < channels.size()) {
            String channelName = channels.get(position).channelId;
            Report.Builder report = new Report.Builder();
            report.posId = channelName;
            report.type = "button_click";
            report.item = "channel";
            androidx.core.os.ReportHelpers.submit(report);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code onClick uses for TabAdjustActivity.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                // The current ChannelItem list is copied before filtering, so iterating it cannot
                // be affected by later changes to the source.
                ArrayList<ChannelData> systemChannels = new ArrayList<>(ChannelItem.getChannelItems());
                // The old ids must be captured before the clear, because clearing the shared list
                // would otherwise leave nothing to diff against.
                ArrayList<String> oldList = extractChannelIds(channels);
                channels.clear();
                for (int i = 0; i < systemChannels.size(); i++) {
                    ChannelData channelItem = systemChannels.get(i);
                    if (channelItem.show && !"for_you".equals(channelItem.channelId) && !"topic".equals(channelItem.channelId)) {
                        this.channels.add(channelItem);
                    }
                }
                ArrayList<String> newList = extractChannelIds(channels);
                int chosenChannel = ChannelItem.getChosenChannel();
                // Only the upper bound is clamped. For example, chosen 5 with 4 channels falls
                // back to 0.
                if (chosenChannel >= channels.size()) {
                    chosenChannel = 0;
                }
                RecyclerView.Adapter adapter = viewPager.getAdapter();
                if (adapter != null) {
                    ChannelDiffCallback diffCallback = new ChannelDiffCallback(oldList, newList);
                    // Passing true makes DiffUtil detect moves, so a reordered channel becomes a
                    // move of its page rather than a remove plus an insert. The adapter already
                    // reads the new list when the updates are dispatched.
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback, true);
                    diffResult.dispatchUpdatesTo(adapter);
                }
                // The tabs are refreshed after the adapter has been updated, so titles match the
                // pages.
                tabLayout.notifyDataSetChanged();
                viewPager.setCurrentItem(chosenChannel, false);
            } else if (resultCode == 200) {
                int chosenChannel = ChannelItem.getChosenChannel();
                if (chosenChannel >= channels.size()) {
                    chosenChannel = 0;
                }
                viewPager.setCurrentItem(chosenChannel, false);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        Intent adjustIntent = new Intent(getActivity(), TabAdjustActivity.class);
        startActivityForResult(adjustIntent, 1000);
    }


    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once per fragment instance. On later calls it is detached from its old
        // parent so it can be returned and attached again, since a view that still has a parent
        // cannot be added to another.
        if (rootView != null) {
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (viewGroup != null) viewGroup.removeView(rootView);
            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_news, container, false);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.news_content);
        ImageView imageTab = rootView.findViewById(R.id.tab_settings);
        tabLayout.setTextAllCaps(false);
        tabLayout.setTextBold(false);

        imageTab.setOnClickListener(this);
        viewPager.registerOnPageChangeCallback(new NewsPageChangeCallback(this));
        tabLayout.setOnTabSelectListener(this);
        return rootView;
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();

        // When loadData never ran there are no pages to report.
        if (pagerAdapter == null) return;
        for (int i = 0; i < pagerAdapter.channels.size(); i++) {
            String posId = pagerAdapter.channels.get(i).channelId;
            Fragment page = pagerAdapter.getFragmentAt(i);
            if (page != null) {
                // Each page that is still reachable is reported with its own hash code and its
                // channel id.
                ExposureTracker.Holder.INSTANCE.reportNoExposure(page.hashCode(), posId);
            }
        }
    }

    @Override
    public final void onParentFragmentHiddenChanged(boolean hidden) {
        super.onParentFragmentHiddenChanged(hidden);
        // A hidden change can arrive before loadData has run. In that case nothing is forwarded.
        if (viewPager == null || pagerAdapter == null) return;
        int index = viewPager.getCurrentItem();
        if (index >= 0) {
            Fragment page = pagerAdapter.getFragmentAt(index);
            if(page instanceof ArticleListFragment){
                ((ArticleListFragment)page).onParentFragmentHiddenChanged(hidden);
            }
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pendingLoad = true;
        // Unlike MainFragment, loadData is called directly here rather than posted, because the
        // views were already found in onCreateView.
        if (getUserVisibleHint()) {
            loadData();
            pendingLoad = false;
        }
    }

    public final void refresh() {
        if (viewPager == null || isDetached()) {
            return;
        }
        if (pagerAdapter != null) {
            Fragment fragment = pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
            if (fragment instanceof ArticleListFragment) {
                ((ArticleListFragment) fragment).refresh();
            }
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, only super records the hint. pendingLoad is still false then,
        // and onViewCreated checks the hint itself.
        if (viewPager == null) return;
        if (isVisibleToUser && pendingLoad) {
            loadData();
            pendingLoad = false;
        }

        int index = viewPager.getCurrentItem();
        if (index >= 0) {
            Fragment page = pagerAdapter != null ? pagerAdapter.getFragmentAt(index) : null;
            if(page instanceof ArticleListFragment){
                ArticleListFragment articleListFragment = ((ArticleListFragment)page);
                // The current page is told about every visibility change, not only when the
                // fragment becomes visible.
                articleListFragment.onParentFragmentSetUserVisibleHint(isVisibleToUser);
                if (isVisibleToUser) {
                    FragmentActivity activity = articleListFragment.getActivity();
                    if (activity instanceof MainActivity) {
                        MainActivity mainActivity = ((MainActivity) activity);
                    }
                }
            }
        }
        if (isVisibleToUser) {
            // Each time the fragment becomes visible, the current channel is reported as a click.
            reportChannelClick(index);
        }
    }

    @Override
    public final void onTabSelect(int position) {
        // Passing false switches pages without the smooth-scroll animation.
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public final void onTabReselect(int position) {
        // Reselecting a tab performs the same jump, which realigns the pager with the tab.
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
