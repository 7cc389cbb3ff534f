/*
 * Base receiver holding its Context, an empty IntentFilter for subclasses to fill, and a
 * registered flag that nothing shown here sets.
 */
package com.fentedex.news.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public abstract class BaseBroadcastReceiver extends BroadcastReceiver {
    public final Context context;
    public boolean registered;
    public final IntentFilter intentFilter = new IntentFilter();

    public BaseBroadcastReceiver(Context context) {
        this.context = context;
    }

}
