/*
 * Status bar helpers for an activity window: they set or clear the bar color, switch its icons
 * between light and dark, and size a placeholder view to the bar height so content drawn under the
 * bar is not covered. setTransparentStatusBarWithView is the main path. It makes the bar
 * transparent, adds or reuses a zero-alpha view of bar height under android.R.id.content, and
 * sizes the caller's view once, marking it with view tag key -123. The icon setters first try two
 * vendor window flags by reflection, each silently skipped when absent, and then set the standard
 * system UI flags.
 */
package com.fentedex.common.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.res2.ViewResIds;

import com.fentedex.common.BaseApp;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ActivityUtils {
    /**
     * A fixed id lets addTranslucentView find and reuse its view on later calls instead of adding
     * another.
     */
    public static final int translucentViewId = ViewResIds.statusbarutil_translucent_view;//代表创建的透明View的id

    /**
     * 通过代码创建透明View
     */
    public static void addTranslucentView(Activity activity) {
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        View statusBarTintView = contentView.findViewById(translucentViewId);
        // Repeated calls reuse the existing view, only making it visible again and resetting it to
        // fully transparent.
        if (statusBarTintView != null) {
            if (statusBarTintView.getVisibility() == View.GONE) {
                statusBarTintView.setVisibility(View.VISIBLE);
            }
            statusBarTintView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        } else {
            statusBarTintView = new View(activity);
            // Width fills the parent; height is the status bar height in pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ActivityUtils.getStatusBarHeight(activity));
            statusBarTintView.setLayoutParams(params);
            statusBarTintView.setBackgroundColor(Color.argb(0, 0, 0, 0));
            statusBarTintView.setId(translucentViewId);
            // addView appends the view as the last child of the content view.
            contentView.addView(statusBarTintView);
        }
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // 获得状态栏高度
        if (context == null) {
            // A null context falls back to the application context, so this works before any
            // activity exists.
            context = BaseApp.getAppContext();
        }
        // The platform dimension is looked up by name at runtime because it is not in the public
        // android.R.dimen ids.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        return context.getResources().getDimensionPixelSize(resourceId);
    }


    /**
     * 设置白色状态栏
     */
    public static void setTransparentStatusBar(Activity activity) {
        // The window draws its own status bar color only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // set and FLAG_TRANSLUCENT_STATUS cleared; otherwise setStatusBarColor below shows no
        // effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Opaque white, with alpha FF.
        activity.getWindow().setStatusBarColor(0xFFFFFFFF);
    }

    /**
     * 设置状态文字为亮色
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void setLightStatusBar(Activity activity) {
        // The two reflective calls do nothing where their vendor fields are missing; the standard
        // flags follow.
        setMiuiStatusBarDarkMode(activity, false);
        setMeizuStatusBarDarkMode(activity, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setSystemUiVisibility replaces the whole flag set. Leaving out
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR here switches the icons to light, and any other
            // visibility flags set earlier are cleared too.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * 设置状态文字为暗色
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void setDarkStatusBar(Activity activity) {
        setMiuiStatusBarDarkMode(activity, true);
        setMeizuStatusBarDarkMode(activity, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR requests dark icons for a light bar, and
            // LAYOUT_FULLSCREEN keeps the content laid out under the bar.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * 小米状态栏模式设置
     */
    public static void setMiuiStatusBarDarkMode(@NonNull Activity activity, boolean darkModeEnabled) {
        // The method is looked up on the window's runtime class because setExtraFlags is not part
        // of the public Window API.
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag;
            // Throws where the class does not exist; the catch below turns the whole method into a
            // no-op.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");

            // 获取设置 方法
            Class[] classes = new Class[2];
            classes[0] = int.class;
            classes[1] = int.class;
            Method extraFlagField;
            extraFlagField = clazz.getMethod("setExtraFlags", classes);

            // The field is static, so the object passed to getInt is ignored. setExtraFlags takes
            // a value and a mask: with the flag as the mask, passing the flag sets it and passing
            // 0 clears it, leaving other extra flags untouched.
            darkModeFlag = field.getInt(layoutParams);
            // 设置 状态栏字体
            extraFlagField.invoke(activity.getWindow(), darkModeEnabled ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception ignored) {

        }
    }

    /**
     * 魅族状态栏模式设置
     */
    public static void setMeizuStatusBarDarkMode(@NonNull Activity activity, boolean darkModeEnabled) {
        try {
            // The attributes are edited in place and then passed back through setAttributes, which
            // is what makes the window apply them.
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The bit comes from a static field, hence the null receiver; the value is an instance
            // field of these attributes.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            /** 设置状态栏字体 */
            if (darkModeEnabled) {
                // Example: value 0b1000 with bit 0b0010 becomes 0b1010, and clearing turns 0b1010
                // back into 0b1000; other bits stay as they were.
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            activity.getWindow().setAttributes(lp);
        } catch (Exception ignored) {
        }
    }

    /**
     * 设置透明状态栏背景
     */
    public static void setTransparentStatusBarLayout(Activity activity) {
        // Same window flags as setTransparentStatusBar, but the bar is fully transparent so the
        // layout beneath shows through.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);

        ViewGroup mContentView = activity.findViewById(android.R.id.content);
        final int count = mContentView.getChildCount();
        for (int i = 0; i < count; i++) {
            final View childView = mContentView.getChildAt(i);
            // Only direct ViewGroup children are changed. fitsSystemWindows makes each child take
            // padding for the system bars, and setClipToPadding keeps its own children from
            // drawing into that padding.
            if (childView instanceof ViewGroup) {
                childView.setFitsSystemWindows(true);
                ((ViewGroup) childView).setClipToPadding(true);
            }
        }
    }

    /**
     * 设置透明状态栏(将需要偏移的View高度设为状态栏高度)
     */
    public static void setTransparentStatusBarWithView(View viewNeedOffsetToPaddingTop, Activity activity) {
        // On M and above the bar becomes transparent and the layout extends under it, with
        // LAYOUT_STABLE keeping the reported insets steady. Below M the translucent status flag is
        // used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_STATUS);
        }
        addTranslucentView(activity);
        // A null view still gets the window changes and the placeholder view; only the resizing is
        // skipped.
        if (viewNeedOffsetToPaddingTop != null) {
            // A tag of true under key -123 means the height was already set by this method or by
            // setViewHeightToStatusBar, so later calls leave this view's height alone.
            Object object = viewNeedOffsetToPaddingTop.getTag(-123);
            boolean secondSettingHeight = false;
            if (object != null) {
                secondSettingHeight = (boolean) object;
            }
            if (!secondSettingHeight) {
                // The view's layout params must be MarginLayoutParams or a subclass, or this cast
                // throws ClassCastException.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewNeedOffsetToPaddingTop.getLayoutParams();
                layoutParams.height = ActivityUtils.getStatusBarHeight(activity);
                viewNeedOffsetToPaddingTop.setLayoutParams(layoutParams);
                viewNeedOffsetToPaddingTop.setTag(-123, true);
            }
        }
    }

    /**
     * Sets the height on every call and tags the view, so setTransparentStatusBarWithView will
     * then skip resizing it. Unlike that method, it changes no window flags. The same
     * MarginLayoutParams cast requirement applies.
     */
    public static void setViewHeightToStatusBar(View view, Activity activity) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
        int statusBarHeight = getStatusBarHeight(activity);
        marginParams.height = statusBarHeight;
        view.setLayoutParams(marginParams);
        view.setTag(-123, true);
    }

    /**
     * The eight one-line methods from here through setStatusBarColor all forward unchanged to
     * setTransparentStatusBarWithView, so they behave the same; setStatusBarColor takes no color
     * argument.
     */
    public static void setStatusBarSpace(View view, Activity activity) {
        setTransparentStatusBarWithView(view, activity);
    }

    public static void fitStatusBarHolder(View view, Activity activity) {
        setTransparentStatusBarWithView(view, activity);
    }

    public static void fitStatusBar(View view, Activity activity) {
        setTransparentStatusBarWithView(view, activity);
    }

    public static void adjustStatusBar(View view, Activity activity) {
        setTransparentStatusBarWithView(view, activity);
    }

    public static void applyStatusBarHeight(View view, Activity activity) {
        setTransparentStatusBarWithView(view, activity);
    }

    public static void applyStatusBarHolderHeight(View view, Activity activity) {
        setTransparentStatusBarWithView(view, activity);
    }

    public static void applyTopPadding(View view, Activity activity) {
        setTransparentStatusBarWithView(view, activity);
    }

    public static void setStatusBarColor(View view, Activity activity) {
        setTransparentStatusBarWithView(view, activity);
    }

    /**
     * This and the next four methods, through initStatusBar, forward to setDarkStatusBar.
     */
    public static void setStatusBarDarkText(Activity activity) {
        setDarkStatusBar(activity);
    }

    public static void updateStatusBarTextColor(Activity activity) {
        setDarkStatusBar(activity);
    }

    public static void applyStatusBarTextColor(Activity activity) {
        setDarkStatusBar(activity);
    }

    public static void setStatusBarDark(Activity activity) {
        setDarkStatusBar(activity);
    }

    public static void initStatusBar(Activity activity) {
        setDarkStatusBar(activity);
    }

    public static void makeStatusBarTransparent(Activity activity) {
        setTransparentStatusBarLayout(activity);
    }

    /** White status bar. */
    public static void initWindow(Activity activity) {
        setTransparentStatusBar(activity);
    }

    /** White status bar with dark text. */
    public static void setupWindow(Activity activity) {
        // Order matters: the bar is made white first, and then dark icons are set so they stay
        // visible on it.
        setTransparentStatusBar(activity);
        setDarkStatusBar(activity);
    }
}
