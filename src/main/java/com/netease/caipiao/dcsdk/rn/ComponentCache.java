/*
 * Remembers the current React Native component name by tagging the current Activity's window decor
 * view. Two tags are stored: the component name and the simple class name of the activity that set
 * it. Lookups read the tags from the activity that Sprite reports as current. The overload that
 * takes an activity name returns the component only when that name matches the stored activity
 * tag, ignoring case.
 */
package com.netease.caipiao.dcsdk.rn;

import android.app.Activity;
import android.text.TextUtils;

import com.netease.caipiao.dcsdk.Sprite;
import com.netease.caipiao.dcsdk.constants.Constants;

public final class ComponentCache {

    /**
     * Returns null for an empty name, for no current activity, or when the stored activity tag
     * differs. For example, tags set by "MainActivity" answer a query for "mainactivity" but give
     * null for "DetailActivity".
     */
    public static String getCurrentComponentName(String activityName) {
        if (TextUtils.isEmpty(activityName)) {
            return null;
        }

        Activity activity = Sprite.getInstance().getCurrentActivity();

        if (activity != null) {
            Object currentComponentObj = activity.getWindow().getDecorView().getTag(Constants.TAG_ID_CURRENT_COMPONENT);
            Object currentActivityObj = activity.getWindow().getDecorView().getTag(Constants.TAG_ID_CURRENT_ACTIVITY);
            if (currentActivityObj != null && currentActivityObj instanceof String && activityName.equalsIgnoreCase((String) currentActivityObj)) {
                if (currentComponentObj != null && currentComponentObj instanceof String) {
                    return (String) currentComponentObj;
                }
            }
        }

        // 已经切换activity，当前的rn页面还没有更新，或者rn页面不是当前的activity，需要返回null
        return null;
    }

    /**
     * Both tags are written together so the activity check in the getter matches the component. An
     * empty name or a null activity leaves the existing tags unchanged.
     */
    public static void setCurrentComponentName(String componentName, Activity activity) {
        if (TextUtils.isEmpty(componentName)) {
            return;
        }

        if (activity != null) {
            activity.getWindow().getDecorView().setTag(Constants.TAG_ID_CURRENT_COMPONENT, componentName);
            activity.getWindow().getDecorView().setTag(Constants.TAG_ID_CURRENT_ACTIVITY, activity.getClass().getSimpleName());
        }
        return;
    }

    /**
     * Reads the component tag alone, without checking which activity stored it.
     */
    public static String getCurrentComponentName() {
        Activity activity = Sprite.getInstance().getCurrentActivity();
        if (activity != null) {
            Object currentComponentObj = activity.getWindow().getDecorView().getTag(Constants.TAG_ID_CURRENT_COMPONENT);
            if (currentComponentObj != null && currentComponentObj instanceof String) {
                return (String) currentComponentObj;
            }
        }

        return null;
    }
}
