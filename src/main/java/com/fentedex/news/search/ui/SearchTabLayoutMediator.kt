/*
 * Keeps a TabLayout and a ViewPager2 in step in both directions once attach() runs. Pager scrolls
 * reach the tabs through TabPageChangeListener, which tracks the current and previous scroll state
 * to decide whether the tab text and indicator follow the scroll. Tab selections reach the pager
 * through TabSelectionSync, which moves the pager only when it is idle. On any adapter change,
 * TabAdapterObserver rebuilds every tab through populateTabs(), calling the TabConfigurator for
 * each new tab, and then selects the tab of the pager's current item; that selection flows back
 * through TabSelectionSync to the pager.
 */
package com.fentedex.news.search.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import java.lang.ref.WeakReference

/**
 * The constructor is internal, so only this module builds one. The mediator holds tabLayout,
 * viewPager and the configurator strongly for its whole life.
 */
class SearchTabLayoutMediator internal constructor(
    private val tabLayout: TabLayout,
    private val viewPager: ViewPager2,
    private val tabConfigurator: TabConfigurator
) {
    /**
     * Taken from the pager in attach(); until then, populateTabs() builds no tabs.
     */
    private var adapter: RecyclerView.Adapter<*>? = null
    /**
     * Set by attach() and never cleared, so a second attach() call throws.
     */
    private var attached = false
    /**
     * Link the TabLayout and the ViewPager together.
     */
    fun attach() {
        // Both checks throw IllegalStateException. attach() runs once only, and the pager must
        // already have its adapter.
        check(!attached) { "TabLayoutMediator is already attached" }
        adapter = viewPager.adapter
        checkNotNull(adapter) { "TabLayoutMediator attached before ViewPager2 has an adapter" }
        // attached is set only after both checks pass, so an attach() that threw can be tried
        // again.
        attached = true

        // Add our custom OnPageChangeCallback to the ViewPager
        viewPager.registerOnPageChangeCallback(TabPageChangeListener(tabLayout))

        // Now we'll add a tab selected listener to set ViewPager's current item
        tabLayout.addOnTabSelectedListener(TabSelectionSync(viewPager))

        // Now we'll populate ourselves from the pager adapter, adding an observer
        // that repopulates the tabs whenever the adapter changes
        val observer: RecyclerView.AdapterDataObserver = TabAdapterObserver()
        // Any change to the adapter rebuilds the tabs through populateTabs().
        adapter!!.registerAdapterDataObserver(observer)
        // Now update the scroll position to match the ViewPager's current item
        populateTabs()
        // This snaps the indicator to the pager's current item after the tabs are rebuilt.
        tabLayout.setScrollPosition(viewPager.currentItem, 0f, true)
    }

    /**
     * Called once from attach(), then from TabAdapterObserver on each adapter change.
     */
    private fun populateTabs() {
        // Tabs are rebuilt from scratch on every adapter change, whatever range changed.
        tabLayout.removeAllTabs()
        if (adapter != null) {
            // With no items the tab strip stays empty and no tab is selected.
            val adapterCount = adapter!!.itemCount
            for (i in 0 until adapterCount) {
                val tab = tabLayout.newTab()
                // The configurator runs on fresh tabs at every rebuild, so it must set all tab
                // content each time; i is the adapter position.
                tabConfigurator.invoke(tab, i)
                // Adding with setSelected false stops the first tab from selecting itself.
                // Selection is then taken from the pager below.
                tabLayout.addTab(tab,false)
            }
            // Make sure we reflect the currently set ViewPager item
            if (adapterCount > 0) {
                // This equals adapterCount - 1, since the tabs were just rebuilt from the adapter.
                val lastItem = tabLayout.tabCount - 1
                // This clamps the position if the adapter shrank. For example, currentItem 5 with
                // 3 tabs selects tab 2.
                val currItem = viewPager.currentItem.coerceAtMost(lastItem)
                // Skipping a matching selection avoids dispatching onTabSelected again for a tab
                // that is already selected.
                if (currItem != tabLayout.selectedTabPosition) {
                    // This selection dispatches onTabSelected to TabSelectionSync, which sets the
                    // pager to the same item when the pager is idle.
                    tabLayout.selectTab(tabLayout.getTabAt(currItem))
                }
            }
        }
    }

    /**
     * A tab configurator.
     */
    fun interface TabConfigurator {
        /**
         * Called for each tab before it is added, with the tab's adapter position; being a fun
         * interface, it accepts a Kotlin lambda.
         */
        fun invoke(tab: TabLayout.Tab, position: Int)
    }

    /**
     * A [ViewPager2.OnPageChangeCallback] class which contains the necessary calls back to the
     * provided [TabLayout] so that the tab position is kept in sync.
     *
     * This class stores the provided TabLayout weakly, so registering it does not leak the TabLayout.
     */
     class TabPageChangeListener(
        tabLayout: TabLayout
    ) : ViewPager2.OnPageChangeCallback() {
        private val tabLayoutRef: WeakReference<TabLayout>
        /**
         * Holds the latest state from onPageScrollStateChanged. It starts at 0, which is
         * SCROLL_STATE_IDLE.
         */
        private var scrollState = 0
        /**
         * Holds the state before the latest change. SETTLING after IDLE means setCurrentItem() was
         * called, while SETTLING after DRAGGING means the user let go of a swipe.
         */
        var previousScrollState = 0
        override fun onPageScrolled(
            position: Int, positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // get() returns null once the TabLayout has been collected, and the callback then does
            // nothing.
            val tabLayout = tabLayoutRef.get()
            if (tabLayout != null) {
                // Only update the text selection if we're not settling, or we are settling after
                // being dragged
                val updateText =
                    scrollState != ViewPager2.SCROLL_STATE_SETTLING ||
                            previousScrollState == ViewPager2.SCROLL_STATE_DRAGGING
                // Update the indicator if we're not settling after being idle. This is caused
                // from a setCurrentItem() call and will be handled by an animation from
                // onPageSelected() instead.
                val updateIndicator =
                    !(
                            scrollState == ViewPager2.SCROLL_STATE_SETTLING &&
                                    previousScrollState == ViewPager2.SCROLL_STATE_IDLE
                            )
                // Traces: a user swipe goes DRAGGING and then SETTLING with previous DRAGGING, so
                // both text and indicator follow. A setCurrentItem() from rest is SETTLING after
                // IDLE, so neither follows here, and onPageSelected moves them instead.
                tabLayout.setScrollPosition(position, positionOffset, updateText, updateIndicator)
            }
        }

        /**
         * The old state is saved before it is overwritten, so exactly one step of history is kept
         * for the checks in the other callbacks.
         */
        override fun onPageScrollStateChanged(state: Int) {
            previousScrollState = scrollState
            scrollState = state
        }

        override fun onPageSelected(position: Int) {
            val tabLayout = tabLayoutRef.get()
            // The position check keeps selection within the existing tabs when the pager reports a
            // page the tabs don't have yet.
            if (tabLayout != null && tabLayout.selectedTabPosition != position && position < tabLayout.tabCount) {
                // Select the tab, only updating the indicator if we're not being dragged/settled
                // (since onPageScrolled will handle that).
                val updateIndicator =
                    scrollState == ViewPager2.SCROLL_STATE_IDLE ||
                            scrollState == ViewPager2.SCROLL_STATE_SETTLING &&
                            previousScrollState == ViewPager2.SCROLL_STATE_IDLE
                // Because && binds tighter than ||, the indicator moves here when the pager is
                // idle, or when it is settling from rest, which is the setCurrentItem() case that
                // onPageScrolled leaves alone.
                tabLayout.selectTab(tabLayout.getTabAt(position), updateIndicator)
            }
        }

        /**
         * @param tabLayout The [TabLayout] which should be updated when the [ViewPager2] scrolls.
         */
        init {
            // Only a weak reference is held, because this callback stays registered on the pager.
            tabLayoutRef = WeakReference(tabLayout)
        }
    }

    /**
     * A [TabLayout.OnTabSelectedListener] class which contains the necessary calls back to the
     * provided [ViewPager2] so that the tab position is kept in sync.
     */
    private class TabSelectionSync(private val viewPager: ViewPager2) : TabLayout.OnTabSelectedListener {
        /**
         * This also fires for selections made by populateTabs(), not only for taps.
         */
        override fun onTabSelected(tab: TabLayout.Tab) {
            setCurrentItem(tab)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            // No-op
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // No-op
        }

        private fun setCurrentItem(tab: TabLayout.Tab) {
            // During a drag or settle, the tab change comes from the pager's own onPageSelected,
            // so moving the pager here would fight the scroll. A tap made mid-scroll does not move
            // the pager.
            if (viewPager.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
                // Only follow the tab while the pager is idle, jumping without a smooth scroll
                viewPager.setCurrentItem(tab.position, false)
            }
        }
    }

    /**
     * We also need to make sure that the visible tab is updated with the current content in the
     * ViewPager2 for pagers that synchronously/automatically call notifyDataSetChanged from #getItem.
     */
    private inner class TabAdapterObserver : RecyclerView.AdapterDataObserver() {
        /**
         * Every kind of change is handled the same way, with a full rebuild.
         */
        override fun onChanged() {
            populateTabs()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            populateTabs()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            populateTabs()
        }

        /**
         * The payload form also leads to a full rebuild, and the payload is ignored.
         */
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            populateTabs()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            populateTabs()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            populateTabs()
        }
    }
}
