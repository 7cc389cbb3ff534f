/*
 * Sets a tab's unread marker from an unread count, doing the work later through the tab layout's
 * message queue.
 */
package base.app.main.widget;

import android.view.View;

import com.fentedex.news.widget.CustomTabLayout;

/**
 * Shows or hides a tab's red dot on the main thread; the dot stays hidden while its tab is the
 * current page.
 */
public final class RedDotUpdater {
    public final CustomTabLayout tabLayout;
    public final View redDot;

    public RedDotUpdater(CustomTabLayout tabLayout, View redDot) {
        this.tabLayout = tabLayout;
        this.redDot = redDot;
    }

    public void update(int unreadCount) {
        tabLayout.post(() -> {
            // The dot's tab is found by its parent's position in tabContainer, so the dot must sit
            // directly inside its tab view; a dot anywhere else gives -1, which no page index
            // matches.
            int index = tabLayout.tabContainer.indexOfChild((View) redDot.getParent());
            boolean current = tabLayout.viewPager != null && tabLayout.viewPager.getCurrentItem() == index;
            // Example: 3 unread on the tab of page 2 while page 2 is showing keeps the dot GONE; a
            // count of 0 or less always hides it.
            redDot.setVisibility(unreadCount > 0 && !current ? View.VISIBLE : View.GONE);
        });
    }
}
