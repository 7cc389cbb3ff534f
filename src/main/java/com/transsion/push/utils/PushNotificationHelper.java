/*
 * Turns a push message carried in an intent into a system notification for the app it names, and
 * picks the server base address. handleMessageIntent parses the message JSON and resolves the
 * target package through the whitelist. Messages for this app go to PushMessageManager. Any other
 * message must pass several checks (target installed, checkMessage, this process not in the
 * foreground, target enabled) before a PushMessageRunnable is posted to the main thread after a
 * random delay. showNotification gets shared settings and a tap intent from getNotificationObject,
 * lets getNotification add icon, colour, text and layout by notiType, and posts the result on a
 * channel. Each exit reports an outcome code to Tracker.
 */
package com.transsion.push.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.transsion.push.PushManager;
import com.transsion.push.R;
import com.transsion.push.bean.ConfigInfo;
import com.transsion.push.bean.PushMessage;
import com.transsion.push.bean.PushNotification;
import com.transsion.push.broadcast.HandlerBroadcastReceiver;
import com.transsion.push.config.PushRepository;
import com.transsion.push.tracker.Tracker;
import com.transsion.pushui.activity.TransparentActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import app.context.AppContextHolder;
import gslb.GslbResolver;
import com.fentedex.common.utils.GsonHolder;

public final class PushNotificationHelper {

    /**
     * Returns without tracking when the intent is null or the message cannot be parsed. The other
     * exits report to Tracker: "success" 0 when the message is for this app, "fail" 5 when no
     * package resolves, and "fail" 3 when the target is not installed.
     */
    public static void handleMessageIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        List<PushMessage> messageList = PushMessageManager.messages;

        String message = intent.getStringExtra("message");
        PushMessage msg = null;
        try {
            // Gson returns null for a null extra, and parse errors are caught here. In both cases
            // msg stays null and the check below ends the call.
            msg = GsonHolder.GSON.fromJson(message, PushMessage.class);
        } catch (Exception e) {
            PushLogUtils.LOG.error("Notification service message is empty");
        }

        if (msg == null) {
            PushLogUtils.LOG.warn("message is null");
            return;

        }

        // The first whitelist entry whose id or pkg equals pkgId supplies the package. For
        // example, pkgId "a1" and an entry {id "a1", pkg "x.y"} give "x.y". When nothing matches,
        // packageName is set to null and the message is dropped below.
        if (TextUtils.isEmpty(msg.packageName)) {
            String pkgId = msg.pkgId;
            String matchedPkg = null;
            if (!TextUtils.isEmpty(pkgId)) {
                ConfigInfo.Whitelist whitelist = PushRepository.getInstance().getWhiteList();
                if (whitelist != null && whitelist.apps != null) {
                    for (ConfigInfo.Apps app : whitelist.apps) {
                        if (app != null && pkgId.equals(app.id) || (app != null && pkgId.equals(app.pkg))) {
                            matchedPkg = app.pkg;
                            break;
                        }
                    }
                }


            }
            msg.packageName = matchedPkg;
        }

        PushLogUtils.LOG.debug("message target packageName:" + msg.packageName);
        if (TextUtils.isEmpty(msg.packageName)) {
            PushLogUtils.LOG.debug(" packageName is null ignore");
            Tracker.getInstance().trackMessage(msg.messageId, msg.type, msg.timeStamp, "fail", 5);
            return;
        }

        // From here on pkgId holds the resolved package name, so the serialized message carries
        // the package in both fields.
        msg.pkgId = msg.packageName;


        //if the message is for current app, parse it.
        try {
            // A message addressed to this app is handed to PushMessageManager in-process and never
            // shown from here. If the context lookup throws, the message continues down the
            // other-app path.
            if (AppContextHolder.getContext().getPackageName().equals(msg.packageName)) {
                Tracker.getInstance().trackMessage(msg.messageId, msg.type, msg.timeStamp, "success", 0);
                PushMessageManager.handleMessage(msg);
                return;
            }
        } catch (Exception e) {
            //no op
        }

        boolean uninstalled = true;
        try {
            // getApplicationInfo throws NameNotFoundException for a package that is not installed,
            // so uninstalled becomes false only when the lookup succeeds.
            AppContextHolder.getContext().getPackageManager().getApplicationInfo(msg.packageName, PackageManager.GET_META_DATA);
            uninstalled = false;
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }
        if (uninstalled) {
            Tracker.getInstance().trackUninstall(msg.messageId, msg.packageName);
            Tracker.getInstance().trackMessage(msg.messageId, msg.type, msg.timeStamp, "fail", 3);
            return;
        }


        if (!PushMessageManager.checkMessage(msg, 0)) {
            return;
        }
        // The message is marked as shown before the foreground and enabled checks and before the
        // delayed post. The mark therefore stays even when a later step drops the message.
        PushMessageManager.markMessageShown(msg.messageId);

        boolean stopSend = false;

        // On API 29 and above this reads the importance of the current process, not the target
        // app. When the process is foreground or visible, the message is dropped and nothing is
        // tracked.
        if (android.os.Build.VERSION.SDK_INT > 28) {
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            boolean isForeground = runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                    runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
            if (isForeground) {
                stopSend = true;
            }
        }
        if (stopSend) {
            return;
        }
        // if app has been disabled
        String pkgName = msg.packageName;
        try {
            int settingState = AppContextHolder.getContext().getPackageManager()
                    .getApplicationEnabledSetting(pkgName);
            // The values 0 and 1 are PackageManager's DEFAULT and ENABLED states. Any disabled
            // state stops the message. If the lookup throws, stopSend stays false and the message
            // is still shown.
            if ((settingState == 0) || (settingState == 1)) {
                stopSend = false;
            } else {
                stopSend = true;
                PushLogUtils.LOG.warn("channel message, " + pkgName + " is disabled");
            }
        } catch (Exception e) {
            PushLogUtils.LOG.warn("check enable setting fail, e:" + e.getMessage());
        }
        if (stopSend) {
            return;
        }
        // show after a random delay of 0.5 to 2 seconds
        long delayTime = (long) (Math.random() * 1500.0 + 500.0);
        new Handler(Looper.getMainLooper()).postDelayed(new PushMessageRunnable(msg), delayTime);
    }

    /**
     * Outcome codes passed to trackShow: 2 no context, 3 no NotificationManager, 4 unsupported
     * type (no builder), 5 no notification built, 0 posted with notifications allowed, 6 posted
     * while they are off, 7 posting threw. The allow flag is reported alongside each code.
     */
    public static void showNotification(PushMessage msg, HashMap<String, Bitmap> icons) {

        Context context = null;
        try {
            context = AppContextHolder.getContext();
        } catch (Exception e) {
            //ignore
        }
        if (context == null) {
            Tracker.getInstance().trackShow(msg.messageId, msg.type, msg.timeStamp, true, 2);
            return;
        }

        boolean allow = NotificationAssistUtils.isOpenNotification(context);

        NotificationManager nm = (NotificationManager) (context.getSystemService(Context.NOTIFICATION_SERVICE));

        if (nm == null) {
            Tracker.getInstance().trackShow(msg.messageId, msg.type, msg.timeStamp, allow, 3);
            return;
        }

        Notification.Builder builder = getNotificationObject(context, msg);

        if (builder == null) {
            Tracker.getInstance().trackShow(msg.messageId, msg.type, msg.timeStamp, allow, 4);
            return;
        }

        Notification notification = getNotification(context, msg, builder, icons);

        if (notification == null) {
            Tracker.getInstance().trackShow(msg.messageId, msg.type, msg.timeStamp, allow, 5);
            return;
        }


        try {
            // The channel id and default here must match those given to the builder in
            // getNotificationObject. Creating a channel whose id already exists does not raise an
            // error, so this runs on every show.
            if (Build.VERSION.SDK_INT >= 26) {
                String channelId = "push_default";
                if (!TextUtils.isEmpty(msg.channelId)) {
                    channelId = msg.channelId;
                }
                String channelName = "cloud messaging";
                if (!TextUtils.isEmpty(msg.channelName)) {
                    channelName = msg.channelName;
                }
                nm.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT));
            }
            // The notification id is messageId narrowed to int. Posting again with the same id
            // replaces the earlier notification.
            nm.notify((int) msg.messageId, notification);

            Tracker.getInstance().trackShow(msg.messageId, msg.type, msg.timeStamp, allow, allow ? 0 : 6);

        } catch (Exception e) {
            PushLogUtils.LOG.error(e);
            Tracker.getInstance().trackShow(msg.messageId, msg.type, msg.timeStamp, allow, 7);
        }
    }


    /**
     * Returns null only when msg is null. The per-style config is looked up with the key notiType
     * + "#" + layoutStyleId, for example "3#2", and may be missing. Any type other than 1 or 3
     * gets only icon and colour, but getNotificationObject rejects those types first.
     */
    private static Notification getNotification(Context context, PushMessage msg
            , Notification.Builder builder, HashMap<String, Bitmap> icons) {

        Notification notification = null;

        if (msg != null) {
            int type = msg.notiType;
            int layoutStyle = msg.layoutStyleId;

            PushNotification englishNotification = NotificationConfigs.configs.get(type + "#" + layoutStyle);
            // A downloaded small-icon bitmap needs Icon, which exists from API 23. Otherwise the
            // config's icon is used when its resource id is positive, and the bundled default icon
            // when it is not.
            if (icons != null && icons.get(msg.notiSmallIcon) != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.setSmallIcon(Icon.createWithBitmap(icons.get(msg.notiSmallIcon)));
            } else {
                builder.setSmallIcon(
                        englishNotification != null && (englishNotification.getSmallIcon() > 0)
                                ? englishNotification.getSmallIcon() : R.drawable.tpush_notify_icon);
            }

            boolean colorSet = false;
            // An unparsable colour string throws here, which leaves colorSet false so the config
            // colour is tried next.
            try {
                if (!TextUtils.isEmpty(msg.iconColor)) {
                    builder.setColor(Color.parseColor(msg.iconColor));
                    colorSet = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // fall back to the configured color when the message has none or it can't be parsed
            if (!colorSet) {
                type = msg.notiType;
                layoutStyle = msg.layoutStyleId;
                PushNotification config = NotificationConfigs.configs.get(type + "#" + layoutStyle);
                // When no config exists for the key, the call throws inside this try, and no
                // colour is set.
                try {
                    if (!TextUtils.isEmpty(config.getIconColor())) {
                        builder.setColor(Color.parseColor(config.getIconColor()));
                    }
                } catch (Exception e) {
                    //ignore
                }
            }

            type = msg.notiType;
            switch (type) {
                case 1:
                    builder.setContentTitle(msg.notiTitle).setContentText(msg.notiDes);
                    // notiExType 2 adds big text. 3 adds a big picture, but only when that image
                    // was downloaded. 1, or a missing picture, leaves the plain text style.
                    type = msg.notiExType;
                    if (type == 2) {
                        Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
                        bigTextStyle.bigText(msg.notiTxtEx);
                        builder.setStyle(bigTextStyle);
                    } else if (type == 3 && icons != null && icons.get(msg.notiImgEx) != null) {
                        Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle();
                        bigPictureStyle.bigPicture(icons.get(msg.notiImgEx));
                        builder.setStyle(bigPictureStyle);
                    }

                    // Uses this app's own icon as the large icon when there is no config or the
                    // config asks for the default.
                    if (englishNotification == null || englishNotification.getShowDefaultLargeIcon()) {
                        try {
                            builder.setLargeIcon(IconLoader.load(context, PushMessageManager.loadIcon(context, context.getPackageName())));
                        } catch (Exception e) {
                            PushLogUtils.LOG.debug("setLargeIcon exception" + e);
                        }
                    }
                    // For type 1, this replaces the broadcast content intent set in
                    // getNotificationObject with an activity intent. It carries the message JSON
                    // and a click flag. A random request code keeps each PendingIntent distinct,
                    // so one notification's extras do not overwrite another's.
                    final Context context1 = AppContextHolder.getContext();
                    Intent intent = new Intent(context1, TransparentActivity.class);
                    intent.putExtra("message", GsonHolder.GSON.toJson(msg));
                    intent.putExtra("extra_noti_click", true);

                    // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
                    // used there. Older versions use FLAG_UPDATE_CURRENT.
                    if (Build.VERSION.SDK_INT > 30) {
                        builder.setContentIntent(PendingIntent.getActivity(context1,
                                UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_IMMUTABLE));
                    } else {
                        builder.setContentIntent(PendingIntent.getActivity(context1,
                                UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT));
                    }

                    break;
                case 3:
                    RemoteViews big;
                    // On API 31 and above the system draws the header, so the layout holds only
                    // title, description and the optional button. Older versions build the header
                    // here from app icon, app name and time.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        big = new RemoteViews(context.getPackageName(),
                                R.layout.tpush_notification_31);
                        big.setTextViewText(R.id.tpush_titleTv, msg.notiTitle);
                        big.setTextViewText(R.id.tpush_descriptionTv, msg.notiDes);
                        if (TextUtils.isEmpty(msg.notiBtn)) {
                            big.setViewVisibility(R.id.tpush_actionBtn, View.GONE);
                        } else {
                            big.setTextViewText(R.id.tpush_actionBtn, msg.notiBtn);
                            big.setViewVisibility(R.id.tpush_actionBtn, View.VISIBLE);
                        }

                    } else {
                        big = new RemoteViews(context.getPackageName(),
                                R.layout.tpush_custom_button_style);
                        String packageName;
                        String rpkg = msg.rpkg;
                        // rpkg, when set, chooses whose icon fills the small icon slot. Otherwise
                        // this app's icon is used. A load failure is only logged.
                        if (TextUtils.isEmpty(rpkg)) {
                            packageName = context.getPackageName();
                        } else {
                            packageName = rpkg;
                        }
                        try {
                            big.setImageViewBitmap(R.id.tpush_smallIconImg,
                                    IconLoader.load(context, PushMessageManager.loadIcon(context, packageName)));

                        } catch (Exception e) {
                            PushLogUtils.LOG.debug("set imageview Exception" + e);
                        }
                        String appName = "";
                        // Uses the message's app name when present, else the label of the target
                        // package. A lookup failure leaves the name empty.
                        if (!TextUtils.isEmpty(msg.appName)) {
                            appName = msg.appName;
                        } else {
                            try {
                                PackageManager pm = context.getPackageManager();
                                if (pm != null) {
                                    appName = pm.getPackageInfo(msg.packageName, 0).applicationInfo.loadLabel(pm).toString();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Builds the header line, for example "Name · 10:15 AM". With an empty
                        // name the text starts with the separator.
                        StringBuilder sb = new StringBuilder();
                        if (!TextUtils.isEmpty(appName)) {
                            sb.append(appName);
                        }
                        try {
                            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm a", Locale.getDefault());
                            String currentTime = formatter.format(new Date());
                            sb.append(" \u00B7 ").append(currentTime);
                        } catch (Exception e) {
                            PushLogUtils.LOG.error(e);
                        }
                        big.setTextViewText(R.id.tpush_smallTitleTv, sb.toString());
                        boolean hasIcon = false;
                        if (icons != null && icons.get(msg.notiIcon) != null) {
                            try {
                                if (Build.VERSION.SDK_INT >= 31) {
                                    hasIcon = true;
                                }
                            } catch (Exception e) {
                                //ignore
                            }
                            if (!hasIcon) {
                                big.setImageViewBitmap(R.id.tpush_largeIconImg, icons.get(msg.notiIcon));
                                big.setViewVisibility(R.id.tpush_largeIconImg, View.VISIBLE);
                            } else {
                                big.setViewVisibility(R.id.tpush_largeIconImg, View.GONE);

                            }
                        } else {
                            big.setViewVisibility(R.id.tpush_largeIconImg, View.GONE);
                        }

                        big.setTextViewText(R.id.tpush_titleTv, msg.notiTitle);
                        big.setTextViewText(R.id.tpush_descriptionTv, msg.notiDes);
                        if (TextUtils.isEmpty(msg.notiBtn)) {
                            big.setViewVisibility(R.id.tpush_actionBtn, View.GONE);
                        } else {
                            big.setTextViewText(R.id.tpush_actionBtn, msg.notiBtn);
                            big.setViewVisibility(R.id.tpush_actionBtn, View.VISIBLE);
                        }

                    }

                    if (big != null) {
                        builder.setContentTitle(msg.notiTitle).setContentText(msg.notiDes);
                        // setCustomContentView exists from API 24. Older versions fall back to
                        // setContent.
                        if (Build.VERSION.SDK_INT >= 24) {
                            builder.setCustomContentView(big);
                        } else {
                            builder.setContent(big);
                        }
                        // On API 31 and above the custom view is wrapped in
                        // DecoratedCustomViewStyle. A separate expanded layout repeats title,
                        // description, button and large icon.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            builder.setStyle(new Notification.DecoratedCustomViewStyle());
                            RemoteViews bigView = null;
                            type = msg.notiType;
                            if (type == 3) {
                                bigView = new RemoteViews(context.getPackageName(), R.layout.tpush_notification_expand);
                                if (icons != null && icons.get(msg.notiIcon) != null) {
                                    bigView.setImageViewBitmap(R.id.tpush_largeIconImg, icons.get(msg.notiIcon));
                                    bigView.setViewVisibility(R.id.tpush_largeIconImg, View.VISIBLE);
                                } else {
                                    bigView.setViewVisibility(R.id.tpush_largeIconImg, View.GONE);

                                }
                                bigView.setTextViewText(R.id.tpush_titleTv, msg.notiTitle);
                                bigView.setTextViewText(R.id.tpush_descriptionTv, msg.notiDes);
                                if (!TextUtils.isEmpty(msg.notiBtn)) {
                                    bigView.setTextViewText(R.id.tpush_actionBtn, msg.notiBtn);
                                    bigView.setViewVisibility(R.id.tpush_actionBtn, View.VISIBLE);
                                } else {
                                    bigView.setViewVisibility(R.id.tpush_actionBtn, View.GONE);
                                }
                            }

                            builder.setCustomBigContentView(bigView);
                        }
                    }
                    break;
            }

            notification = builder.build();
        }

        return notification;
    }


    /**
     * Returns null, which showNotification reports as code 4, unless notiType is 1 or 3 and
     * notiExType is 1, 2 or 3. Otherwise it returns a builder with timestamp, auto-cancel, sound
     * defaults, priority, channel and a broadcast tap intent.
     */
    private static Notification.Builder getNotificationObject(Context context, PushMessage msg) {
        Notification.Builder builder = null;
        if (msg == null) {
            PushLogUtils.LOG.error("Get the notification object, the message is empty");
            return null;
        }

        int type = msg.notiType;

        if (!(type == 1 || type == 3)) {
            PushLogUtils.LOG.error("Notification type is not supported\uff0cnotiType:" + msg.notiType);
            return null;
        }

        type = msg.notiExType;

        if (!(type == 1 || type == 2 || type == 3)) {
            PushLogUtils.LOG.error("Notification expansion type is not supported\uff0cnotiExType:" + msg.notiExType);
            return null;
        }

        //create builder
        builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, TextUtils.isEmpty(msg.channelId) ? "push_default" : msg.channelId)
                : new Notification.Builder(context);

        //basic param
        builder.setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setDefaults(Notification.DEFAULT_SOUND);

        // Tapping sends a broadcast to HandlerBroadcastReceiver with the action "<this
        // package>.push.action" and the message JSON. getNotification replaces this intent for
        // type 1, so only type 3 keeps it.
        Intent intent = new Intent(context, HandlerBroadcastReceiver.class);
        intent.setAction(context.getPackageName() + ".push.action");
        intent.putExtra("message", GsonHolder.GSON.toJson(msg));
        int requestCode = UUID.randomUUID().hashCode();
        // API 31 and above need an explicit mutability flag. Older versions use FLAG_ONE_SHOT, so
        // the broadcast can fire only once.
        int flag = Build.VERSION.SDK_INT > 30 ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT;
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, requestCode, intent, flag);
        builder.setContentIntent(contentIntent);

        //head up 1:yes   other:no
        if (msg.isHeadsUp == 1) {
            PushLogUtils.LOG.debug("head up");
            builder.setPriority(Notification.PRIORITY_MAX);
        } else {
            PushLogUtils.LOG.debug("no head up");
            builder.setPriority(Notification.PRIORITY_LOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(TextUtils.isEmpty(msg.channelId) ? "push_default" : msg.channelId);
        }

        // Tags the notification with an extra marking it as posted by this code.
        Bundle extras = new Bundle();
        extras.putBoolean("extra_from_tpush_noti", true);
        builder.addExtras(extras);


        return builder;
    }


    /**
     * A test environment takes precedence over debug. Otherwise the production address is resolved
     * through GslbResolver. An empty result or a thrown exception yields "", so callers must
     * handle an empty base address.
     */
    public static String getServerUrl() {
        if (PushManager.getInstance().getTestEnv()) {
            return "https://test-api.push.example/tcm/v2/instance/";
        }

        if (PushManager.getInstance().getDebug()) {
            return "https://devtest-api.push.example/tcm/v2/instance/";
        }

        try {
            String domain = GslbResolver.resolve("https://api.push.example/tcm/v2/instance/", false);
            if (!TextUtils.isEmpty(domain)) {
                PushLogUtils.LOG.debug("gslb domain is" + domain);
                return domain;
            } else {
                PushLogUtils.LOG.debug("gslb domain is empty");
                return "";
            }
        } catch (Exception e) {
            //ignore
        }
        return "";
    }
}
