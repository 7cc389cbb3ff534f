/*
 * Manages two overlay windows added straight to the WindowManager: a floating entry button
 * anchored to one Activity, and a selectable log text panel. Static fields record which Activity
 * owns the button, the window manager last used and the last log text. The log panel can therefore
 * be rebuilt with its old content, copied to the clipboard or removed. Hiding the entry also
 * removes the log panel.
 */
package com.netease.caipiao.dcsdk.circle;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.netease.caipiao.dcsdk.Sprite;
import com.netease.caipiao.dcsdk.circle.ui.FloatingFrame;
import com.netease.caipiao.dcsdk.circle.widget.FloatingTextView;
import com.netease.caipiao.dcsdk.utils.ViewUtils;

/**
 * 圈选按钮、采集列表
 */
public class FloatingUtils {

    private static android.content.ClipboardManager clipboardManager;

    /**
     * Last non-empty text given to updateLogView; it is put back into a newly created log view.
     */
    private static String logCache;
    private static WindowManager windowManager;
    private static WindowManager.LayoutParams layoutParams;
    public static FloatingFrame floatingFrame;
    /**
     * Hash code of the Activity that owns the floating entry; 0 means no entry is currently shown.
     */
    private static volatile int floatingActivityHashcode = 0;
    private static FloatingTextView logView;

    public static void showFloatingEntry(Activity activity) {
        // Only one entry exists at a time; calls for other Activities do nothing until the owner
        // hides it.
        if (floatingActivityHashcode == 0) {

            floatingFrame = new FloatingFrame(activity);

            windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

            layoutParams = new WindowManager.LayoutParams();
            // Not focusable, so key and input focus stay with the Activity underneath.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // x and y are offsets from the bottom-right corner: 10dp from the right and 30dp from
            // the bottom.
            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            layoutParams.x = ViewUtils.getPixelByDip(activity, 10);
            layoutParams.y = ViewUtils.getPixelByDip(activity, 30);
            layoutParams.format = PixelFormat.TRANSPARENT;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            windowManager.addView(floatingFrame, layoutParams);
            // The frame is attached first and its state updated after, and only then is the owner
            // recorded.
            floatingFrame.updateState();
            floatingActivityHashcode = activity.hashCode();
        }
    }

    public static void hideFloatingEntry(Activity activity) {
        // The log panel is removed first, whatever Activity is passed.
        hideLogView();
        // Only the owning Activity can remove the entry; any other Activity leaves it in place.
        if (floatingFrame != null && floatingActivityHashcode == activity.hashCode()) {
            floatingActivityHashcode = 0;
            ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).removeView(floatingFrame);
            floatingFrame = null;
        }
    }

    public static void showLogView() {

        Activity curActivity = Sprite.getInstance().getCurrentActivity();
        if (curActivity == null) {
            return;
        }
        // A new view is created on each call. The old one is not removed here, so callers hide it
        // first to avoid two panels.
        logView = new FloatingTextView(curActivity);
        logView.setMinHeight(ViewUtils.getPixelByDip(Sprite.getInstance().getApplicationContext(), 50));
        logView.setTextIsSelectable(true);
        if (!TextUtils.isEmpty(logCache)) {
            logView.setText(logCache);
        }

        // This overwrites the shared windowManager, which hideLogView later uses to remove the
        // panel.
        windowManager = (WindowManager) curActivity.getSystemService(Context.WINDOW_SERVICE);

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.x = ViewUtils.getPixelByDip(curActivity, 0);
        layoutParams.y = ViewUtils.getPixelByDip(curActivity, 0);
        layoutParams.format = PixelFormat.TRANSPARENT;
        // Full width and pinned to the top-left, with height growing to fit the text (at least
        // 50dp).
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowManager.addView(logView, layoutParams);
    }

    public static void updateLogView(final String content) {
        // Empty content is ignored, so the cache and the shown text keep their last value; with no
        // panel showing, nothing is cached either.
        if (logView != null && !TextUtils.isEmpty(content)) {
            logCache = content;
            logView.setText(content);
        }
    }

    public static void hideLogView() {
        // Clearing logView makes a second call do nothing.
        if (logView != null && windowManager != null) {
            windowManager.removeView(logView);
            logView = null;
        }
    }

    public static void copyLog() {
        // The clipboard service is looked up once and then reused.
        if (clipboardManager == null) {
            clipboardManager = (android.content.ClipboardManager) Sprite.getInstance().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        }
        // Copies only while the panel is showing; otherwise no copy and no toast.
        if (logView != null) {
            clipboardManager.setText(logView.getText());
            Toast.makeText(Sprite.getInstance().getApplicationContext(), "复制成功", Toast.LENGTH_LONG).show();
        }
    }

    private FloatingUtils() {

    }
}
