/*
 * Drives the circle-selection tool. It posts two notifications whose taps broadcast back to a
 * CircleReceiver that only this app can reach. It also shows a full-screen dialog for a picked
 * View, or a screenshot of the current Activity. Only one dialog is held at a time, and every new
 * dialog first dismisses the previous one. The kind of dialog depends on the current state of the
 * floating frame.
 */
package com.netease.caipiao.dcsdk.circle;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.netease.caipiao.dcsdk.SnapshotManager;
import com.netease.caipiao.dcsdk.Sprite;
import com.netease.caipiao.dcsdk.callback.type.ViewPath;
import com.netease.caipiao.dcsdk.circle.type.CircleInfo;
import com.netease.caipiao.dcsdk.circle.ui.FloatingFrame;
import com.netease.caipiao.dcsdk.circle.ui.KVCLayout;
import com.netease.caipiao.dcsdk.circle.ui.ScreenShotLayout;
import com.netease.caipiao.dcsdk.circle.ui.ViewLayout;
import com.netease.caipiao.dcsdk.circle.widget.FullScreenDialog;
import com.netease.caipiao.dcsdk.event.EventType;
import com.netease.caipiao.dcsdk.receiver.CircleReceiver;
import com.fentedex.common.utils.ReceiverCompat;

public class CircleAgent {
    /**
     * The only dialog this class shows; it is replaced on each call, so later calls to
     * dismissDialog reach only the latest one.
     */
    private static FullScreenDialog dialog;

    /**
     * Non-null exactly while the receiver is registered; cancelNotification relies on this to
     * unregister it once.
     */
    private static CircleReceiver circleReceiver;

    /**
     * 显示圈选通知栏
     */
    public static void showNotification() {

        Context context = Sprite.getInstance().getApplicationContext();
        if (context == null) {
            return;
        }

        // Registers once per show/cancel cycle, so repeated calls do not add duplicate receivers.
        if (circleReceiver == null) {
            circleReceiver = new CircleReceiver();
            ReceiverCompat.registerReceiver(context, circleReceiver, new IntentFilter("datacollection_circle"), Context.RECEIVER_NOT_EXPORTED);
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O onward a notification needs an existing channel, so the channel is
        // created before either notify call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("datacollection_circle", "圈选", NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent floatingIntent = new Intent("datacollection_circle");
        // Making the broadcast explicit to this package lets it reach the receiver, which was
        // registered as not exported.
        floatingIntent.setPackage(context.getPackageName());
        // The receiver reads the "from" extra to tell the taps apart: 2 comes from this
        // notification and 1 from the View-collection one.
        floatingIntent.putExtra("from", 2);

        NotificationCompat.Builder floatingBuilder = new NotificationCompat.Builder(context, "datacollection_circle");
        // The request codes 1 and 2 keep the two PendingIntents separate. Extras do not count when
        // intents are compared, so with one shared code FLAG_UPDATE_CURRENT would turn them into a
        // single intent.
        Notification floatingNotify = floatingBuilder.setContentTitle("KVC功能开关")
                .setContentText("点击以打开/关闭KVC")
                .setContentIntent(PendingIntent.getBroadcast(context, 1, floatingIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(false)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setSmallIcon(android.R.drawable.btn_star)
                .build();
        // IDs 1 and 2 let each notification be replaced in place on later calls instead of
        // stacking up.
        manager.notify(1, floatingNotify);

        Intent circleIntent = new Intent("datacollection_circle");
        circleIntent.setPackage(context.getPackageName());
        circleIntent.putExtra("from", 1);

        NotificationCompat.Builder circleBuilder = new NotificationCompat.Builder(context, "datacollection_circle");
        Notification circleNotify = circleBuilder.setContentTitle("View采集功能开关")
                .setContentText("点击以打开/关闭View采集")
                .setContentIntent(PendingIntent.getBroadcast(context, 2, circleIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(false)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setSmallIcon(android.R.drawable.btn_star)
                .build();

        manager.notify(2, circleNotify);

    }


    /**
     * 取消通知
     */
    public static void cancelNotification() {
        // Does nothing when no receiver is registered, so calling this twice is harmless.
        if (circleReceiver != null) {
            Context context = Sprite.getInstance().getApplicationContext();
            if (context == null) {
                return;
            }

            context.unregisterReceiver(circleReceiver);
            circleReceiver = null;
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Clears every notification this app posted, not only the two shown above.
            manager.cancelAll();
        }
    }

    /**
     * 显示对话框
     *
     * @param view      被圈主的View
     * @param eventType 埋点类型
     */
    public static void circle(View view, EventType eventType) {
        circle(view, null, eventType);
    }

    /**
     * 显示对话框
     *
     * @param view           被圈主的View
     * @param eventType      埋点类型
     * @param viewPathSource 自定义路径
     */
    public static void circle(View view, ViewPath viewPathSource, EventType eventType) {
        CircleInfo circleInfo = new CircleInfo(view, eventType);
        // A custom path is set only when one is given; otherwise CircleInfo keeps what it built
        // from the View.
        if (viewPathSource != null) {
            circleInfo.setCustomViewPath(viewPathSource);
        }
        circle(circleInfo);
    }

    /**
     * 显示对话框，内容由悬浮窗当前状态决定
     */
    private static void circle(CircleInfo circleInfo) {
        // The old dialog is closed first, even when the branches below end up showing nothing.
        dismissDialog();
        Activity activity = Sprite.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        // States 11 and 12 open the View layout, 5 and 6 open the KVC layout, and any other state
        // returns without a dialog.
        switch (FloatingFrame.state) {
            case 11:
            case 12:
                dialog = new FullScreenDialog(activity);
                dialog.setContentView(new ViewLayout(activity, circleInfo));
                break;
            case 5:
            case 6:
                dialog = new FullScreenDialog(activity);
                dialog.setContentView(new KVCLayout(activity, circleInfo));
                break;
            default:
                return;
        }
        dialog.show();
    }

    /**
     * 关闭对话框
     */
    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 截屏配置对话框
     */
    public static void showSnapshotDialog() {
        // Closes any open circle dialog so that only the screenshot dialog stays on screen.
        dismissDialog();
        Activity activity = Sprite.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }

        // The screenshot is taken on the calling thread before any UI is built; when it yields
        // null, nothing is shown.
        Bitmap bitmap = SnapshotManager.getInstance().takeSnap(activity);
        if (bitmap != null) {
            dialog = new FullScreenDialog(activity);
            dialog.setContentView(new ScreenShotLayout(activity, bitmap));
            dialog.show();
        }
    }

    private CircleAgent() {
    }
}
