/*
 * Touch listener for the profile edit screen that hides the soft keyboard on any touch.
 */
package app.user;

import android.view.MotionEvent;
import android.view.View;

import com.fentedex.news.user.UserInfoEditActivity;

public final class HideKeyboardTouchListener implements View.OnTouchListener {

    private final UserInfoEditActivity activity;

    public HideKeyboardTouchListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
