/*
 * A Runnable that opens the transparent push activity in the message's own package, passing the
 * whole message as JSON, then records a success event for it. Any exception along the way is
 * logged rather than thrown.
 */
package com.transsion.push.utils;

import android.content.Intent;

import com.fentedex.common.utils.GsonHolder;
import com.fentedex.common.BaseApp;

import com.transsion.push.bean.PushMessage;
import com.transsion.push.tracker.Tracker;
import com.transsion.pushui.activity.TransparentActivity;

class MessageLaunchTask implements Runnable {
    final PushMessage message;

    public MessageLaunchTask(PushMessage message) {
        this.message = message;
    }

    @Override
    public void run() {
        try {
            Intent intent = new Intent();
            intent.putExtra("message", GsonHolder.GSON.toJson(message));
            intent.setClassName(message.packageName, TransparentActivity.class.getName());
            intent.setFlags(268435456);
            BaseApp.getContext().startActivity(intent);
            Tracker instance = Tracker.getInstance();
            // Tracking comes only after startActivity returns without throwing, so a launch that
            // fails is only logged and never tracked as a success.
            instance.trackMessage(this.message.messageId, this.message.type, this.message.timeStamp, "success", 0);
        } catch (Exception e) {
            PushLogUtils.LOG.e(e);
        }
    }
}
