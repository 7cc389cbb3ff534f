/*
 * Posted with a delay from the full-screen video screen. For type 3, run checks the activity, puts
 * the tip layout into a centred popup that replaces any popup already showing, and records in
 * preferences that the guide was shown. Other types do nothing. For type 3 the target is cast to
 * FullScreenVideoActivity without a check.
 */
package guide;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.video.ui.FullScreenVideoActivity;
import com.galviza.news.more.ke.R;

import video.DragTouchInterceptor;

/**
 * A delayed guide step of the full-screen video list. Type 3 shows the ad guide: on an ad page the
 * "drag up to switch" tip tells the viewer how to move past it. It is shown once ever, and only if
 * the pager is still on that ad page when the delay ends.
 */
public final class GuideRunnable implements Runnable {
    public final Object target;
    public final int type;

    public GuideRunnable(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        if (type != 3) {
            return;
        }
        FullScreenVideoActivity activity = (FullScreenVideoActivity) target;
        // The pager clears adGuideShowing when it settles on another page during the delay.
        if (activity.isFinishing() || !activity.adGuideShowing) {
            return;
        }
        View tip = LayoutInflater.from(activity).inflate(R.layout.dialog_fragment_tip, null, false);
        TextView text = tip.findViewById(R.id.tvb);
        text.setText(R.string.drag_up_to_switch);
        // Dismissed first, because the activity keeps only one popupWindow reference and would
        // lose track of a popup still on screen.
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
        // -2 is WRAP_CONTENT in both directions, so the popup takes the tip's own size.
        activity.popupWindow = new PopupWindow(tip, -2, -2);
        activity.popupWindow.setTouchInterceptor(new DragTouchInterceptor(activity));
        activity.popupWindow.showAtLocation(activity.binding.container, Gravity.CENTER, 0, 0);
        // Written only after the popup is shown, so a run that returns early leaves the guide
        // eligible again.
        PreferenceUtils.getPreferences().edit().putBoolean("full_screen_video_ad_guide_showed", true).apply();
    }
}
