/*
 * Builds three one-off user events describing the device and adds each to the EventCache
 * singleton. Every method follows the same steps: create a UserOptionalEvent, set a fixed event
 * name and the current time from TimeUtils, attach a list of string key/value MapItems, then add
 * it to the cache. Boolean checks are encoded as "1" or "0", and checks that need a context use
 * Sprite's application context.
 */
package com.netease.caipiao.dcsdk.event.utils;

import android.os.Build;
import android.text.TextUtils;

import com.netease.caipiao.dcsdk.Sprite;
import com.netease.caipiao.dcsdk.event.Event;
import com.netease.caipiao.dcsdk.event.EventCache;
import com.netease.caipiao.dcsdk.event.ProtoEvent;
import com.netease.caipiao.dcsdk.event.business.UserOptionalEvent;
import com.netease.caipiao.dcsdk.utils.DeviceUtils;
import com.netease.caipiao.dcsdk.utils.TimeUtils;

import java.util.ArrayList;

public class OptionalEventsUtils {

    /**
     * Reports root, emulator, Xposed and adb checks plus battery state and CPU ABI under
     * "DeviceInfo". batteryState and isAdbEnabled hold whatever strings DeviceUtils returns rather
     * than "1"/"0".
     */
    public static void checkDevice() {
        Event event = new UserOptionalEvent();
        event.setEventName("DeviceInfo");
        event.setTime(TimeUtils.currentTimeMillis());
        ArrayList<ProtoEvent.MapItem> items = new ArrayList<>();
        items.add(ProtoEvent.MapItem.newBuilder().setKey("isRoot").setValue(DeviceUtils.checkRoot() ? "1" : "0").build());
        items.add(ProtoEvent.MapItem.newBuilder().setKey("isSimulator").setValue(DeviceUtils.checkEmulator() ? "1" : "0").build());
        items.add(ProtoEvent.MapItem.newBuilder().setKey("batteryState").setValue(DeviceUtils.checkBatteryStatus(Sprite.getInstance().getApplicationContext())).build());
        items.add(ProtoEvent.MapItem.newBuilder().setKey("xposed").setValue(DeviceUtils.checkXposed() ? "1" : "0").build());
        // Null or empty Build.CPU_ABI becomes "", since protobuf string setters reject null.
        items.add(ProtoEvent.MapItem.newBuilder().setKey("cpu_abi").setValue(TextUtils.isEmpty(Build.CPU_ABI) ? "" : Build.CPU_ABI).build());
        items.add(ProtoEvent.MapItem.newBuilder().setKey("isAdbEnabled").setValue(DeviceUtils.checkAdbEnabled(Sprite.getInstance().getApplicationContext())).build());
        event.setInfo(items);
        EventCache.getInstance().add(event);
    }

    /**
     * Records whether a navigation bar is present, together with the device model and API level,
     * e.g. systemVersion "33".
     */
    public static void checkNavigationBar() {
        boolean hasNav = DeviceUtils.checkDeviceHasNavigationBar(Sprite.getInstance().getApplicationContext());
        Event event = new UserOptionalEvent();
        event.setEventName("HasNavigationBar");
        event.setTime(TimeUtils.currentTimeMillis());
        ArrayList<ProtoEvent.MapItem> items = new ArrayList<>();
        items.add(ProtoEvent.MapItem.newBuilder().setKey("hasNavigationBar").setValue(hasNav ? "1" : "0").build());
        // A null model is replaced by "" for the same protobuf null rule.
        items.add(ProtoEvent.MapItem.newBuilder().setKey("deviceModel").setValue(Build.MODEL == null ? "" : Build.MODEL).build());
        items.add(ProtoEvent.MapItem.newBuilder().setKey("systemVersion").setValue(String.valueOf(Build.VERSION.SDK_INT)).build());
        event.setInfo(items);
        EventCache.getInstance().add(event);
    }

    /**
     * Single-item event: isOpen is "1" when DeviceUtils reports notification permission for the
     * application context, otherwise "0".
     */
    public static void checkNotificationPermission() {
        Event event = new UserOptionalEvent();
        event.setEventName("PushPermissionEvent");
        event.setTime(TimeUtils.currentTimeMillis());
        ArrayList<ProtoEvent.MapItem> items = new ArrayList<>();
        items.add(ProtoEvent.MapItem.newBuilder().setKey("isOpen").setValue(DeviceUtils.hasNotificationPermission(Sprite.getInstance().getApplicationContext()) ? "1" : "0").build());
        event.setInfo(items);
        EventCache.getInstance().add(event);
    }

    private OptionalEventsUtils() {

    }
}
