/*
 * Implements DataCollection where collectCallbacks is the only method with a body: it passes the
 * given root view to CallbackAgent.replaceCallbacks. The gesture and restore methods have empty
 * bodies.
 */
package com.netease.caipiao.dcsdk;

import android.app.Activity;
import android.view.View;

import com.netease.caipiao.dcsdk.callback.agent.CallbackAgent;

public class MyDataCollection implements DataCollection {
    @Override
    public void collectGesture(Activity activity) {

    }

    @Override
    public void restoreGesture(Activity activity) {

    }

    @Override
    public void collectCallbacks(View rootView){
        CallbackAgent.replaceCallbacks(rootView);
    }

    @Override
    public void restoreCallbacks(View rootView) {
    }
}
