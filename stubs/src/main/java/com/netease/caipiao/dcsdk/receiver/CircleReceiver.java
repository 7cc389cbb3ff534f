// Stand-in for the Netease data-collection SDK (dcsdk): the "datacollection_circle" broadcast
// switches the circle (view tagging) mode on or off, per its "checked" extra.
package com.netease.caipiao.dcsdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.netease.caipiao.dcsdk.Sprite;
import com.netease.caipiao.dcsdk.constants.Constants;

public class CircleReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Constants.ACTION_CIRCLE.equals(intent.getAction())) {
            Sprite.getInstance().setEnableCircle(intent.getBooleanExtra(Constants.CHECKED, !Sprite.getInstance().isEnableCircle()));
        }
    }
}
