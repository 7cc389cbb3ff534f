/*
 * Runnable that shows the activity's post-tip popup as a drop-down next to an anchor view, lifted
 * by the anchor's height plus an offset; it does nothing once the activity is finishing.
 */
package com.fentedex.news.follow.homepage;

import android.view.Gravity;
import android.view.View;

import androidx.core.widget.PopupWindowCompat;

import locale.LocaleUtils;

public final class PopupShowRunnable implements Runnable {
    public final int xOffset;
    public final AbstractFollowLabelActivity activity;
    public final View anchorView;
    public final int yOffset;

    public PopupShowRunnable(AbstractFollowLabelActivity activity, int xOffset, View anchorView, int yOffset) {
        this.activity = activity;
        this.xOffset = xOffset;
        this.anchorView = anchorView;
        this.yOffset = yOffset;
    }

    @Override
    public final void run() {
        if (activity.isFinishing()) {
            return;
        }

        boolean isRtl = LocaleUtils.isRtl(activity);
        int x0 = 0;
        // In left-to-right layouts the popup starts xOffset short of the anchor's right edge, e.g.
        // width 100 and xOffset 30 give 70; right-to-left layouts keep 0.
        if (!isRtl) {
            x0 = (-xOffset) + anchorView.getWidth();
        }
        // A negative y lifts the popup above the drop-down position: height 40 and yOffset 20 give
        // -60, which becomes -70 after the extra 10.
        int y0 = -(anchorView.getHeight()) - yOffset;
        // Any exception from showing the popup is swallowed, so a failed show just leaves no
        // popup.
        try {
            PopupWindowCompat.showAsDropDown(activity.postTipPopup, anchorView,
                    x0, y0 - 10, Gravity.START | Gravity.TOP);
        } catch (Exception ignored) {

        }
    }
}
