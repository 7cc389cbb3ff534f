/*
 * Touch listener that dismisses the activity's current popup on any touch and returns false, so
 * the touch is not consumed.
 */
package com.fentedex.news.lannetro.activity;

import android.view.MotionEvent;
import android.view.View;

public final class PopupOutsideTouchListener implements View.OnTouchListener {
        public final LannetroDetailsActivity activity;

        public PopupOutsideTouchListener(LannetroDetailsActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            activity.popupWindow.dismiss();
            return false;
        }
    }
