/*
 * Shows the live activity's order button only while the first tab is selected.
 */
package app.youtube.listener;

import android.view.View;

import com.fentedex.news.youtubelive.YoutubeLiveActivity;
import com.google.android.material.tabs.TabLayout;

public final class LiveTabVisibilityListener implements TabLayout.BaseOnTabSelectedListener {

	public final YoutubeLiveActivity activity;

	public LiveTabVisibilityListener(YoutubeLiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// Only selection changes visibility, since the unselect and reselect callbacks are empty.
		// Position 0 gives VISIBLE, and any other position gives GONE.
		activity.orderButton.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {

	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}
}
