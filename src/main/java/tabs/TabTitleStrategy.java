/*
 * Sets each tab's text from the resource id at the tab's position.
 */
package tabs;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/** Titles the tabs from string resources, one a position. */
public final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {

    private final int[] titleIds;

    public TabTitleStrategy(int[] titleIds) {
        this.titleIds = titleIds;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // The array needs one id per tab; a position past its end throws
        // ArrayIndexOutOfBoundsException.
        tab.setText(titleIds[position]);
    }
}
