/*
 * Hosts two pager tabs, read history and notifications, plus an edit button that drives
 * HistoryFragment's select-and-delete mode. fragments and titles are filled in the same order, so
 * pager positions, tab labels and the position checks in onTabSelected line up: position 0 is
 * history and 1 is notifications. Opening the notifications tab clears the unread badge on a
 * background thread. The unread count is also requested once when the activity is created.
 */
package com.fentedex.news.history;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.fentedex.common.base.BaseAccountAuthenticatorActivity;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.adapter.ActionClickListener2;
import com.fentedex.news.fcm.NotificationListFragment;
import com.fentedex.news.fcm.NotificationUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.galviza.news.more.ke.R;

import status.ReadStatusHelper;

import java.util.ArrayList;

public class ReadHistoryActivity extends BaseAccountAuthenticatorActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    /**
     * The pager position selected at creation, which is the history tab.
     */
    public static final int DEFAULT_TAB = 0;

    public ViewPager2 viewPager;
    public HistoryFragment historyFragment;
    public TextView editButton;
    public TabLayout tabLayout;

    /**
     * Kept in the same order as titles. createFragment returns these stored instances rather than
     * new ones.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_history);
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.offline_tab);
        editButton = findViewById(R.id.edit);
        editButton.setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(new ActionClickListener2(this, 3));
        historyFragment = new HistoryFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_used_for_history", true);
        historyFragment.setArguments(args);
        // After recreation the pager reuses its restored fragment, so keep that instance instead.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof HistoryFragment) {
                historyFragment = (HistoryFragment) restored;
            }
        }
        // This order sets the pager positions, history at 0 and notifications at 1, and titles
        // below must follow the same order.
        this.fragments.add(historyFragment);
        this.fragments.add(new NotificationListFragment());
        titles.add(getString(R.string.history));
        titles.add(getString(R.string.notifications));
        FragmentStateAdapter fragmentStatePagerAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public final Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public final int getItemCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(fragmentStatePagerAdapter);
        // Keeps one page on each side alive, so with two tabs both fragments stay created while
        // switching.
        viewPager.setOffscreenPageLimit(1);
        new TabLayoutMediator(tabLayout, viewPager, new TabConfigurator(this)).attach();
        // Fetches the unread count once, so the badge is set before the user opens the
        // notifications tab.
        NotificationUtils.getUnreadCount(new UnreadBadgeCallback(this));
        tabLayout.addOnTabSelectedListener(this);
        viewPager.setCurrentItem(DEFAULT_TAB);
    }

    @Override
    public final void onStart() {
        super.onStart();
        ReadStatusHelper.apply(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit:
                HistoryFragment fragment = this.historyFragment;
                HistoryAdapter adapter = fragment.adapter;
                // editing stays false when the adapter does not exist yet, so the button then
                // shows edit.
                boolean editing = false;
                if (adapter != null) {
                    // Toggling also turns off select-all and clears the selection, so entering or
                    // leaving edit mode starts with an empty selection and the plain delete label.
                    adapter.setEditMode(!adapter.isEditMode());
                    adapter.setSelectAll(false);
                    adapter.notifyDataSetChanged();
                    editing = fragment.adapter.isEditMode();
                    // The select and delete bar at the bottom is visible only while editing.
                    if (editing) {
                        fragment.operationContainer.setVisibility(View.VISIBLE);
                    } else {
                        fragment.operationContainer.setVisibility(View.GONE);
                    }
                    fragment.selectedItems.clear();
                    fragment.updateTitle();
                }
                if (editing) {
                    editButton.setText(R.string.cancel);
                } else {
                    editButton.setText(R.string.edit);
                }
                break;
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Edit applies only to the history tab, so the button is hidden on any other position.
        if (position == 0) {
            this.editButton.setVisibility(View.VISIBLE);
        } else {
            this.editButton.setVisibility(View.GONE);
        }
        if (position == 1) {
            // Clearing the badge does database work, so it goes to a daemon thread instead of
            // running in this UI callback.
            ThreadUtils.postToDaemon(new BadgeClearTask(ReadHistoryActivity.this));
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }
}
