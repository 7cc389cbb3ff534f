/*
 * Tracks whether any activity is visible by counting activities that have started but not yet
 * stopped, and turns those changes into app foreground and background events on the shared
 * EventCache. onActivityStarted checks the count before adding, so only the move from zero to one
 * visible activity takes the foreground path. onActivityStopped removes first and checks after, so
 * only the last visible activity leaving takes the background path. The first foreground in the
 * process also queues a cold-start event, and every pause and resume is queued as a page event.
 */
package com.netease.caipiao.dcsdk.forgame;

import static com.netease.caipiao.dcsdk.log.Tags.LIFE_CYCLE;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.netease.caipiao.dcsdk.Sprite;
import com.netease.caipiao.dcsdk.event.Event;
import com.netease.caipiao.dcsdk.event.EventCache;
import com.netease.caipiao.dcsdk.log.Logger;
import com.netease.caipiao.dcsdk.report.strategy.ReportStrategyUtils;
import com.netease.caipiao.dcsdk.report.strategy.StubType;
import com.netease.caipiao.dcsdk.utils.TimeUtils;

import java.util.LinkedList;
import java.util.List;

public class ActivityLifeMonitorForGame implements Application.ActivityLifecycleCallbacks {
    /**
     * 首次进入前台时记录冷启动事件
     */
    private static boolean isFirstForground = true;

    private int activePageCount = 0;

    /**
     * Holds hash codes of started activities so that a stop for an activity never seen starting
     * leaves activePageCount unchanged instead of pushing it below zero.
     */
    private List<Integer> activityCountList = new LinkedList<>();

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.debug(LIFE_CYCLE, "onActivityPaused");
        EventCache.getInstance().add(Event.fromActivityPaused(activity));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.debug(LIFE_CYCLE, "onActivityResumed");
        EventCache.getInstance().add(Event.fromActivityResumed(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.debug(LIFE_CYCLE, "onActivityStarted");
        // Checked before the increment, so this runs only when the count goes from 0 to 1.
        if (!isForground()) {
            appEnterForground();
        }
        activityCountList.add(activity.hashCode());
        activePageCount++;
    }


    @Override
    public void onActivityStopped(Activity activity) {
        Logger.debug(LIFE_CYCLE, "onActivityStopped");
        if (activityCountList.contains(activity.hashCode())) {
            // indexOf yields an int, so remove(int) removes by position and takes out one matching
            // entry; passing the hash code straight to remove would treat it as an index.
            activityCountList.remove(activityCountList.indexOf(activity.hashCode()));
            activePageCount--;
        }
        // Checked after the decrement, so two visible activities stopping one by one give a single
        // background event on the second.
        if (!isForground()) {
            appEnterBackground();
        }
    }

    private void appEnterForground() {
        //进入前台时打开TimeUtils检查开关
        TimeUtils.setCheckSwitchOn(true);
        if (isFirstForground) {
            isFirstForground = false;
            EventCache.getInstance().add(Event.fromAppColdStart(Sprite.getInstance().getApplicationContext()));
        }
        EventCache.getInstance().add(Event.fromAppForground(Sprite.getInstance().getApplicationContext()));
        // Tells the report strategy that the app came to the foreground; appEnterBackground sends
        // the matching BACK_GROUND notice.
        ReportStrategyUtils.stub(StubType.FORE_GROUND);
    }

    private void appEnterBackground() {
        EventCache.getInstance().add(Event.fromAppBackground(Sprite.getInstance().getApplicationContext()));
        ReportStrategyUtils.stub(StubType.BACK_GROUND);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public boolean isForground() {
        return activePageCount > 0;
    }
}
