/*
 * Shows a short toast centered on screen, built from the custom toast layout, and returns it. Both
 * methods inflate the same layout, set the text at size 14 with 10 extra pixels of line spacing,
 * and use the application context from App. showResToast takes a string resource. showTextToast
 * takes plain text and, when that text is null or empty, shows nothing and returns null.
 */
package app.util;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.fentedex.news.App;
import com.galviza.news.more.ke.R;

public final class ToastUtils {
    /**
     * By res Id, change the toast text to show
     */
    public static Toast showResToast(@StringRes int textResId) {
        LayoutInflater inflater = LayoutInflater.from(App.getAppContext());
        // Inflated with a null root, so the layout's own root parameters are not applied. The
        // LinearLayout's parameters are then replaced with wrap-content RelativeLayout parameters.
        View toastView = inflater.inflate(R.layout.toast_custom__layout, null);
        LinearLayout linearLayout = toastView.findViewById(R.id.toast_linear);
        linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        TextView tv = toastView.findViewById(R.id.tv_toast);
        // A bare number passed to setTextSize is in scaled pixels. setLineSpacing adds 10 pixels
        // per line with a multiplier of 1.
        tv.setTextSize(14);
        tv.setText(textResId);
        tv.setLineSpacing(10, 1);
        Toast toastStart = new Toast(App.getAppContext());
        toastStart.setDuration(Toast.LENGTH_SHORT);
        // Gravity.CENTER with zero offsets puts the toast in the middle of the screen instead of
        // its default position.
        toastStart.setGravity(Gravity.CENTER, 0, 0);
        toastStart.setView(toastView);
        toastStart.show();
        return toastStart;
    }

    /**
     * By text String, change the toast text to show
     */
    public static Toast showTextToast(String text) {
        // Null or empty text skips inflation entirely and the method returns null, so callers must
        // check the result before using it.
        if (!TextUtils.isEmpty(text)) {
            LayoutInflater inflater = LayoutInflater.from(App.getAppContext());
            View toastView = inflater.inflate(R.layout.toast_custom__layout, null);
            LinearLayout linearLayout = toastView.findViewById(R.id.toast_linear);
            linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            TextView tv = toastView.findViewById(R.id.tv_toast);
            tv.setTextSize(14);
            tv.setText(text);
            tv.setLineSpacing(10, 1);
            Toast toastStart = new Toast(App.getAppContext());
            toastStart.setDuration(Toast.LENGTH_SHORT);
            toastStart.setGravity(Gravity.CENTER, 0, 0);
            toastStart.setView(toastView);
            toastStart.show();
            return toastStart;
        }
        return null;
    }
}
