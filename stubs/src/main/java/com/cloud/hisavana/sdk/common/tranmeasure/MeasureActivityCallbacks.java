// Stand-in for the Hisavana ad SDK (not served): tells the impression sessions whether the app is in
// front, from the activities' lifecycle.
package com.cloud.hisavana.sdk.common.tranmeasure;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class MeasureActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    private int resumed;

    @Override
    public void onActivityResumed(Activity activity) {
        resumed++;
        MeasureManager.getInstance().foreground = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumed = Math.max(0, resumed - 1);
        MeasureManager.getInstance().foreground = resumed > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
