/*
 * Keeps a row of tab views in step with a ViewPager. setViewPager registers this view as the
 * pager's page listener and rebuilds the tabs, one per adapter page, from a TitleAdapter or the
 * item_history_tab layout. onPageSelected marks the current tab selected, recolors the titles and
 * scrolls to center that tab.
 */
package com.fentedex.news.video.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galviza.news.more.ke.R;

import clicklistener.TabClickListener;

/**
 * Tab strip of the video tab: one tab a pager page, the selected one marked selected. A tap on
 * another tab switches the pager without animation (TabClickListener action 4).
 */
public class VideoTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /** Told when a tab is tapped: onTabSelect for a new tab, selectPage for the current one. */
    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void selectPage(int position);
    }

    /** Makes the view of one tab; without one, each tab is its page title. */
    public interface TitleAdapter {
        View getTitleView(ViewGroup parent, int position);
    }

    /**
     * The only child of the scroll view; it wraps its width so the strip can scroll past the
     * screen edge.
     */
    public final LinearLayout tabContainer;
    public ViewPager viewPager;
    public OnTabSelectListener listener;
    public TitleAdapter titleAdapter;

    public VideoTabLayout(Context context) {
        this(context, null);
    }

    public VideoTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches the container to full width when the tabs together are narrower
        // than the view.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        addView(tabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        // Unregistering from the old pager stops it from driving this strip after a swap.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setTitleAdapter(TitleAdapter adapter) {
        titleAdapter = adapter;
        // A new title adapter takes effect only through a rebuild.
        notifyDataSetChanged();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds every tab from scratch. The strip does not observe the pager adapter, so this must
     * be called again whenever the page count or the titles change.
     */
    public void notifyDataSetChanged() {
        tabContainer.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        // With no pager or no adapter the strip stays empty.
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null view from the TitleAdapter falls back to the default layout, for that
            // position only.
            View tab = titleAdapter == null ? null : titleAdapter.getTitleView(tabContainer, i);
            if (tab == null) {
                tab = LayoutInflater.from(getContext()).inflate(R.layout.item_history_tab, tabContainer, false);
                ((TextView) tab.findViewById(R.id.tv_title)).setText(adapter.getPageTitle(i));
            }
            tab.setOnClickListener(new TabClickListener(this, 4));
            // Adds 12dp of side padding, for example 36 px at density 3.0, and keeps each tab's
            // top and bottom padding.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, tab.getPaddingTop(), padding, tab.getPaddingBottom());
            tabContainer.addView(tab);
        }
        // Marks the pager's current page right after the build, since no page-change callback
        // arrives for a page that is already showing.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View tab = tabContainer.getChildAt(i);
            tab.setSelected(i == position);
            // Custom tab views without a tv_title keep their own colors and rely on setSelected
            // alone.
            TextView title = tab.findViewById(R.id.tv_title);
            if (title != null) {
                title.setTextColor(getResources().getColor(i == position ? R.color.lightish_red : R.color.blue_grey));
            }
        }
        // A position past the last tab gives null, and the scroll is skipped.
        View current = tabContainer.getChildAt(position);
        if (current != null) {
            // Centers the tab: a 200 px tab at left 600 in a 1000 px wide view scrolls to 600 -
            // (1000 - 200) / 2 = 200, and smoothScrollTo clamps values beyond the ends.
            smoothScrollTo(current.getLeft() - (getWidth() - current.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
