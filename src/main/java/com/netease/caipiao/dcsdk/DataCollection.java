/*
 * Contract for hooking click callbacks and common gestures so they can be collected. Each collect
 * method is paired with a restore method that undoes it for the same view tree or activity.
 */
package com.netease.caipiao.dcsdk;

import android.app.Activity;
import android.view.View;

/**
 * 关键点采集
 */
public interface DataCollection {

    /**
     * 采集页面中所有点击事件
     *
     * @param rootView 根节点
     */
    void collectCallbacks(View rootView);

    /**
     * 恢复所有点击事件
     */
    void restoreCallbacks(View rootView);

    /**
     * 采集常用手势事件
     */
    void collectGesture(Activity activity);

    void restoreGesture(Activity activity);
}
