/*
 * Counts started activities that Sprite does not block, to tell when the app comes to the
 * foreground and to record where that launch came from. onActivityStarted checks the count before
 * raising it, so only a start from zero sets DcsdkConfig.sourceFrom and queues a foreground event.
 * onActivityStopped lowers the count only for activities it counted. The event is added once
 * Sprite is ready, and the shared source value is then cleared.
 */
package com.netease.caipiao.dcsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.netease.caipiao.dcsdk.event.Event;
import com.netease.caipiao.dcsdk.event.EventCache;
import com.netease.caipiao.dcsdk.log.Logger;

import java.util.LinkedList;
import java.util.List;

public class StartFromMonitor implements Application.ActivityLifecycleCallbacks {
    /**
     * Only init assigns this, and its null check keeps the callbacks from being registered twice.
     */
    private static StartFromMonitor instance = null;
    private int activePageCount = 0;
    /**
     * Hash codes of counted activities, so a stop lowers the count only for an activity that was
     * counted at start.
     */
    private final List<Integer> activityCountList = new LinkedList<>();

    public static void init(Application app) {
        if(instance == null) {
            instance = new StartFromMonitor();
            app.registerActivityLifecycleCallbacks(instance);
        }
    }

    private void tryModifySourceFrom(Activity activity) {
        Uri referrer = ActivityCompat.getReferrer(activity);
        int flags = activity.getIntent().getFlags();
        boolean isFromHistory = (flags & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;

        // A launch from recents wins over any referrer; a referrer containing the app's own
        // package name leaves sourceFrom unchanged.
        if (isFromHistory) {
            DcsdkConfig.sourceFrom = "recent history";
        } else if (referrer != null) {
            String referrerString = referrer.toString();
            if (!referrerString.contains(activity.getApplicationContext().getPackageName())) {
                DcsdkConfig.sourceFrom = referrerString;
            }
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!Sprite.getInstance().isBlockActivity(activity.getClass().getSimpleName())) {
            // With a count of zero, this activity is the first visible page.
            if (!isForground()) {
                tryModifySourceFrom(activity);
                appEnterForground(activity);
            }
            activity.getIntent().removeExtra("key_from");
            activityCountList.add(activity.hashCode());
            activePageCount += 1;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activity.getIntent().removeExtra("key_from");
    }

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.debug("lifecycle", "onActivityStopped");
        if (activityCountList.contains(activity.hashCode())) {
            // remove(int) drops one entry by position, so a repeated hash is removed once per
            // stop.
            activityCountList.remove(activityCountList.indexOf(activity.hashCode()));
            activePageCount -= 1;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private void appEnterForground(Activity activity) {
        Sprite.getInstance().whenReady(new Sprite.OnReadyListener() {
            @Override
            public void ready() {
                EventCache.getInstance().add(Event.fromAppForground(Sprite.getInstance().getApplicationContext(), DcsdkConfig.sourceFrom));
                // Cleared after sending, so a later foreground event carries null unless a new
                // source is set first.
                DcsdkConfig.sourceFrom = null;
            }
        });
    }

    private boolean isForground() {
        return activePageCount > 0;
    }
}
