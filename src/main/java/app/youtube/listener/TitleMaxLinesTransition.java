/*
 * Adjusts the live activity's title line limit as its MotionLayout transition advances.
 */
package app.youtube.listener;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.TransitionAdapter;

import com.fentedex.news.youtubelive.YoutubeLiveActivity;

public final class TitleMaxLinesTransition extends TransitionAdapter {

	public final YoutubeLiveActivity activity;

	public TitleMaxLinesTransition(YoutubeLiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTransitionChange(MotionLayout layout, int startId, int endId, float progress) {
		super.onTransitionChange(layout, startId, endId, progress);
		// Live content always caps the title at two lines. Otherwise it caps at two lines past 20%
		// progress and is unlimited at or below it, e.g. 0.1 is unlimited and 0.5 is two lines.
		if (activity.isLive) {
			// Comparing first skips redundant setMaxLines calls on every animation frame, since
			// each call requests a new layout.
			if (activity.titleText.getMaxLines() != 2) {
				activity.titleText.setMaxLines(2);
			}
		} else {
			if (progress > 0.2F) {
				if (activity.titleText.getMaxLines() != 2) {
					activity.titleText.setMaxLines(2);
				}
			} else {
				if (activity.titleText.getMaxLines() != Integer.MAX_VALUE) {
					activity.titleText.setMaxLines(Integer.MAX_VALUE);
				}
			}
		}
	}
}
