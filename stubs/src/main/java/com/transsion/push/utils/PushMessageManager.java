// Stand-in for the Transsion push SDK (com.transsion.push, not served): hands this app's messages
// to its IPushBroadcastReceiver and keeps which messages were shown, so none shows twice.
package com.transsion.push.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.transsion.core.CoreUtil;
import com.transsion.push.bean.PushMessage;
import com.transsion.push.broadcast.IPushBroadcastReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class PushMessageManager {
    /** The messages delivered to this app. */
    public static final List<PushMessage> messages = Collections.synchronizedList(new ArrayList<>());
    private static final Set<Long> shown = Collections.synchronizedSet(new HashSet<>());

    private PushMessageManager() {
    }

    public static void handleMessage(PushMessage msg) {
        messages.add(msg);
        Context context = CoreUtil.getContext();
        Intent intent = new Intent(IPushBroadcastReceiver.ACTION_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("msg_id", msg.messageId);
        intent.putExtra("data", msg.data);
        context.sendBroadcast(intent);
    }

    /** False for a message already shown. */
    public static boolean checkMessage(PushMessage msg, int from) {
        return !shown.contains(msg.messageId);
    }

    public static void markMessageShown(long messageId) {
        shown.add(messageId);
    }

    /** The icon of an installed app, or null. */
    public static Drawable loadIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
