/*
 * Runnable that shows a one-off tooltip popup under the profile's follow button and then sets the
 * button's click listener. The show counter in preferences is bumped to showTimes + 1 on every
 * run, even when no popup appears. The popup is built only if the fragment still has a context, is
 * not detached, and has no earlier popup in fragment.popupWindow currently showing. The new popup
 * replaces that field, so the fragment can check or dismiss it later.
 */
package app.user;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.TipTextStyle;
import androidx.core.widget.PopupWindowCompat;

import com.fentedex.common.BaseApp;
import com.fentedex.common.utils.DimenUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.history.TabConfigurator;
import com.fentedex.news.user.UserInfoFragment;
import com.galviza.news.more.ke.R;

public final class FollowTipRunnable implements Runnable {

    private final UserInfoFragment fragment;
    private final int showTimes;

    public FollowTipRunnable(UserInfoFragment fragment, int showTimes) {
        this.fragment = fragment;
        this.showTimes = showTimes;
    }

    @Override
    public void run() {
        //保存展示过多少次
        PreferenceUtils.getPreferences().edit().putInt("sp_key_follow_tip_show_times", showTimes + 1).apply();
        if (fragment.getContext() != null && !fragment.isDetached() && (fragment.popupWindow == null || !fragment.popupWindow.isShowing())) {
            TextView textView = new TextView(fragment.getContext());
            textView.setTextSize(14);
            textView.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            textView.setText(BaseApp.getInstance().getString(R.string.follow_tip));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                TipTextStyle.applyNormalFont(textView);
            } else {
                textView.setTextAppearance(fragment.getContext(), R.style.FontStyleNormal);
            }
            textView.setBackgroundResource(R.drawable.pop_follow);

            fragment.popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The text is measured before the popup is shown so that its width can shift the popup
            // left.
            textView.measure(-2, -2);
            int w = textView.getMeasuredWidth();
            fragment.popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            fragment.popupWindow.setFocusable(false);
            fragment.popupWindow.setOutsideTouchable(true);
            if (!fragment.isDetached()) {
                // The x offset is 118dp in pixels minus the text width, so the popup's right edge
                // sits about 118dp from the anchor's left edge. For example, if dpToPx returns 354
                // and the text is 200px wide, the offset is 154px.
                PopupWindowCompat.showAsDropDown(fragment.popupWindow, fragment.followButton, DimenUtils.dpToPx(118, BaseApp.getInstance()) - w, 0, Gravity.BOTTOM);
            }
        }
        // The click listener is installed whether or not the popup was shown.
        fragment.followButton.setClickListtener(new TabConfigurator(fragment));
    }
}
