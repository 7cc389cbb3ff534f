/*
 * Holds the activity it works for and a SwipeBackLayout that stays null until it is assigned.
 */
package app.util.view;

import android.app.Activity;

import com.fentedex.news.swipeback.SwipeBackLayout;

/**
 * swipe back helper
 */
public final class SwipeBackHelper {
    public final Activity activity;
    public SwipeBackLayout swipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }
}
