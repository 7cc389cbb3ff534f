/*
 * Shows the inbox as two swipeable pages, notifications at position 0 and chats at position 1,
 * with a tab strip kept in sync by a TabLayoutMediator. onViewCreated creates both child
 * fragments, stores them in the pages array in tab order, and wires the pager, tabs and page
 * callback. The callback hides the follow entry on the chat page and reports the switch. An unread
 * count observed from onCreate marks the chat tab, and a preference records whether the follow
 * icon was ever tapped so its red dot stops showing. Parent visibility changes are forwarded to
 * whichever page is current.
 */
package com.fentedex.news.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import com.fentedex.news.fragment.SmartBaseFragment;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.chat.ConversationFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.galviza.news.more.ke.R;

import pagestack.TrackedPage;
import tabs.TabTitleStrategy;
import unread.UnreadCountState;

public class InboxFragment extends SmartBaseFragment implements TrackedPage {
    public TabLayout tabLayout;
    public ViewGroup followContainer;
    public AppCompatImageView followIcon;
    public AppCompatImageView followRedPoint;
    public ViewPager2 viewPager;
    public SmartBaseFragment[] pages;
    public MessageFragment messageFragment;
    public ConversationFragment conversationFragment;

    @NonNull
    @Override
    public final String getPageRefer() {
        // Maps the selected tab to a refer name: 0 gives notify, 1 gives chat, and any other
        // position or a missing tab strip gives an empty string. InboxMainFragment prefixes this
        // value with inbox_.
        if (tabLayout != null) {
            int position = tabLayout.getSelectedTabPosition();
            if (position == 0) {
                return "notify";
            } else if (position == 1) {
                return "chat";
            }
        }
        return "";
    }

    @Override
    public final String getPageId() {
        return null;
    }

    /**
     * A single instance, so the same callback registered in onViewCreated is the one removed in
     * onDestroyView.
     */
    public final PageChangeCallback pageChangeCallback = new PageChangeCallback();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_inbox, viewGroup, false);
    }

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observed with the fragment as owner from onCreate, before the view exists. Updates that
        // arrive while tabLayout is null are skipped by updateTabIcon's guard, and a null count is
        // treated as 0.
        UnreadCountState.getInstance().unreadCount.observe(this, count -> updateTabIcon(1, count == null ? 0 : count));
    }

    /**
     * Sets a transparent icon on the tab when count is positive and clears the icon otherwise. A
     * position outside the current tab count, or a missing tab strip, is ignored.
     */
    public final void updateTabIcon(int position, int count) {
        if (tabLayout != null && position >= 0 && position < tabLayout.getTabCount()) {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            if (tab != null) {
                if (count > 0) {
                    tab.setIcon(new ColorDrawable(Color.TRANSPARENT));
                } else {
                    tab.setIcon(null);
                }
            }
        }
    }

    public class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
        @Override
        public final void onPageSelected(int position) {
            super.onPageSelected(position);
            // Position 1 is the chats page, matching the order of pages and the tab titles.
            if (position == 1) {
                followContainer.setVisibility(View.GONE);

                final Report.Builder builder = new Report.Builder();
                builder.event = "chat_selected";
                ReportUtils.report(builder.build());
            } else {
                followContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.tab_layout);
        followContainer = view.findViewById(R.id.container_follow);
        followIcon = view.findViewById(R.id.iv_follow);
        followRedPoint = view.findViewById(R.id.iv_follow_red_point);
        viewPager = view.findViewById(R.id.view_pager2);

        messageFragment = new MessageFragment();
        ConversationFragment fragment = new ConversationFragment();
        Bundle args = new Bundle();
        args.putBoolean("ARG_STRANGER", false);
        fragment.setArguments(args);
        conversationFragment = fragment;

        // This order must match the title resources passed to TabTitleStrategy below, the indexes
        // in getPageRefer and HomeFragment's reselect handling.
        pages = new SmartBaseFragment[]{messageFragment, conversationFragment};

        InboxPagerAdapter adapter = new InboxPagerAdapter(this, this);
        viewPager.setAdapter(adapter);
        new TabLayoutMediator(tabLayout, viewPager, new TabTitleStrategy(new int[]{R.string.notifications, R.string.chats})).attach();
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        // The red dot shows until the preference records a tap on the follow icon. The tap is
        // saved with apply, so the dot stays hidden on later views.
        followRedPoint.setVisibility(PreferenceUtils.getPreferences().getBoolean("sp_key_inbox_follow_entrance_click", false) ? View.GONE : View.VISIBLE);

        followIcon.setOnClickListener(v -> {
            PreferenceUtils.getPreferences().edit().putBoolean("sp_key_inbox_follow_entrance_click", true).apply();
            followRedPoint.setVisibility(View.GONE);
        });


    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public final void onParentFragmentHiddenChanged(boolean hidden) {
        super.onParentFragmentHiddenChanged(hidden);
        // Any exception from the lookup or the forwarded call is swallowed, including an index
        // outside pages.
        if (viewPager != null && pages != null) {
            try {
                pages[viewPager.getCurrentItem()].onParentFragmentHiddenChanged(hidden);
            } catch (Exception ignored) {

            }
        }
    }


}
