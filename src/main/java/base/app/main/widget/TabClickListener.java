/*
 * Turns clicks on tab views into page changes on the layout's ViewPager and into selection
 * callbacks, telling a tap on another tab from a repeat tap on the current one.
 */
package base.app.main.widget;

import android.view.View;

import com.fentedex.news.widget.CustomTabLayout;

/**
 * A tap on one of CustomTabLayout's tabs: another tab becomes the current page and is reported
 * selected; the current one is reported reselected.
 */
public final class TabClickListener implements View.OnClickListener {
    public final CustomTabLayout tabLayout;

    public TabClickListener(CustomTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's position in tabContainer is its page index; a view outside the
        // container gives -1, and the click is ignored.
        int index = tabLayout.tabContainer.indexOfChild(v);
        if (index < 0) {
            return;
        }
        // The listener may be null: the page still changes and only the callback is skipped.
        CustomTabLayout.TabSelectListener listener = tabLayout.tabSelectListener;
        if (tabLayout.viewPager.getCurrentItem() != index) {
            tabLayout.viewPager.setCurrentItem(index);
            if (listener != null) {
                listener.onTabSelected(index);
            }
        } else if (listener != null) {
            listener.onTabReselected(index);
        }
    }
}
